/*
 * Holds one post in a flat form: ids for the post, zone, outline and quoted post, author and
 * asked-user details, content, counters, weights, status flags, the zone name, and two JSON
 * payloads kept as raw strings. Getters return stored values as is, except that
 * getQuotes_post_info and getTag_list return "" instead of null, so callers can test for emptiness
 * before parsing. The nested QuotesPostInfoBean repeats the post fields with every count as a
 * String and has its own null-safe getTag_list. Nothing in this class converts between the raw
 * quotes_post_info text and that nested type.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

//      学院信息属性
public class XyItem {
    /**
     * Kept as a String, like every id field in this class, so ids must be compared with equals,
     * not ==.
     */
    private String id;
    private String zone_id; //专区ID
    private String outline_id; //论坛所属父提纲ID
    private String type; //文章类型
    private String user_id; //提问者id
    private String user_nickname; //提问者用户名
    private String user_head;//发帖人的头像
    private String is_teacher; //是否是老师
    private String quotes_post_id; //引用贴ID
    /**
     * ask_user_id, ask_user_nickname and ask_user_head have no null fallback, so their getters
     * return null when unset and display code must guard them.
     */
    private String ask_user_id;
    private String ask_user_nickname;
    private String ask_user_head;
    private String post_content; //帖子内容
    private String post_file_json; //帖子图片包

    private String add_time; //发帖时间
    private String view_count; //章节视图量
    private int comment_count;//章节评论量
    private int praise_count; //点赞数
    private String fav_count; //收藏量
    /**
     * Both weights are Strings, so compare them numerically only after parsing, since text order
     * puts "10" before "9".
     */
    private String top_weight; //置顶的权重
    private String highlight_weight; //高亮的权重
    private String status; //状态


    /**
     * is_praise is an int here, while is_file_post and is_img_post beside it are Strings. Each
     * flag therefore needs a different check: a numeric comparison for is_praise, but a string
     * equals for the other two.
     */
    private int is_praise;
    private String is_file_post;
    private String is_img_post;
    private String zone_name;//学院专区名称

    private String quotes_post_info;//引用贴的json数据，不一定有
    private String tag_list;//标签json数据


    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getOutline_id() {
        return outline_id;
    }

    public void setOutline_id(String outline_id) {
        this.outline_id = outline_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(String is_teacher) {
        this.is_teacher = is_teacher;
    }

    public String getQuotes_post_id() {
        return quotes_post_id;
    }

    public void setQuotes_post_id(String quotes_post_id) {
        this.quotes_post_id = quotes_post_id;
    }

    public String getAsk_user_id() {
        return ask_user_id;
    }

    public void setAsk_user_id(String ask_user_id) {
        this.ask_user_id = ask_user_id;
    }

    public String getAsk_user_nickname() {
        return ask_user_nickname;
    }

    public void setAsk_user_nickname(String ask_user_nickname) {
        this.ask_user_nickname = ask_user_nickname;
    }

    public String getAsk_user_head() {
        return ask_user_head;
    }

    public void setAsk_user_head(String ask_user_head) {
        this.ask_user_head = ask_user_head;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getPost_file_json() {
        return post_file_json;
    }

    public void setPost_file_json(String post_file_json) {
        this.post_file_json = post_file_json;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getPraise_count() {
        return praise_count;
    }

    /**
     * praise_count is a plain int that the setter overwrites. Nothing here ties it to is_praise,
     * so changing one leaves the other as it was.
     */
    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public String getFav_count() {
        return fav_count;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public String getTop_weight() {
        return top_weight;
    }

    public void setTop_weight(String top_weight) {
        this.top_weight = top_weight;
    }

    public String getHighlight_weight() {
        return highlight_weight;
    }

    public void setHighlight_weight(String highlight_weight) {
        this.highlight_weight = highlight_weight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_file_post() {
        return is_file_post;
    }

    public void setIs_file_post(String is_file_post) {
        this.is_file_post = is_file_post;
    }

    public String getIs_img_post() {
        return is_img_post;
    }

    public void setIs_img_post(String is_img_post) {
        this.is_img_post = is_img_post;
    }

    /**
     * Null becomes "", so a caller can test isEmpty() and skip parsing. The fallback is returned,
     * not stored, so the field itself stays null.
     */
    public String getQuotes_post_info() {
        return quotes_post_info == null ? "" : quotes_post_info;
    }

    public void setQuotes_post_info(String quotes_post_info) {
        this.quotes_post_info = quotes_post_info;
    }

    /**
     * There is no fallback here: returns null when the zone name was never set.
     */
    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    /**
     * Same null-to-empty rule as getQuotes_post_info. The value is raw tag JSON text that a caller
     * must parse into tags.
     */
    public String getTag_list() {
        return tag_list == null ? "" : tag_list;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    /**
     * Unlike XyItem, every count here (view_count, comment_count, praise_count, fav_count) is a
     * String, so a missing count reads null rather than 0. Values copied between the two types
     * need converting. It also lacks XyItem's is_praise, zone_name and quotes_post_info fields.
     */
    public static class QuotesPostInfoBean {

        private String id;
        private String zone_id;
        private String outline_id;
        private String type;
        private String user_id;
        private String user_nickname;
        private String user_head;
        private String is_teacher;
        /**
         * Holds the id of the post that this quoted post itself quotes. The class has no
         * quotes_post_info field, so only that id, not its content, is kept one level down.
         */
        private String quotes_post_id;
        private String ask_user_id;
        private String ask_user_nickname;
        private String ask_user_head;
        private String post_content;
        private String post_file_json;
        private String add_time;
        private String view_count;
        private String comment_count;
        private String praise_count;
        private String fav_count;
        private String top_weight;
        private String highlight_weight;
        private String status;
        private String is_file_post;
        private String is_img_post;
        private String tag_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getZone_id() {
            return zone_id;
        }

        public void setZone_id(String zone_id) {
            this.zone_id = zone_id;
        }

        public String getOutline_id() {
            return outline_id;
        }

        public void setOutline_id(String outline_id) {
            this.outline_id = outline_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public String getIs_teacher() {
            return is_teacher;
        }

        public void setIs_teacher(String is_teacher) {
            this.is_teacher = is_teacher;
        }

        public String getQuotes_post_id() {
            return quotes_post_id;
        }

        public void setQuotes_post_id(String quotes_post_id) {
            this.quotes_post_id = quotes_post_id;
        }

        public String getAsk_user_id() {
            return ask_user_id;
        }

        public void setAsk_user_id(String ask_user_id) {
            this.ask_user_id = ask_user_id;
        }

        public String getAsk_user_nickname() {
            return ask_user_nickname;
        }

        public void setAsk_user_nickname(String ask_user_nickname) {
            this.ask_user_nickname = ask_user_nickname;
        }

        public String getAsk_user_head() {
            return ask_user_head;
        }

        public void setAsk_user_head(String ask_user_head) {
            this.ask_user_head = ask_user_head;
        }

        public String getPost_content() {
            return post_content;
        }

        public void setPost_content(String post_content) {
            this.post_content = post_content;
        }

        public String getPost_file_json() {
            return post_file_json;
        }

        public void setPost_file_json(String post_file_json) {
            this.post_file_json = post_file_json;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        /**
         * Returns a String, unlike XyItem.getComment_count, which returns int. Integer.parseInt on
         * this value throws NumberFormatException when it is null or not a number.
         */
        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public String getFav_count() {
            return fav_count;
        }

        public void setFav_count(String fav_count) {
            this.fav_count = fav_count;
        }

        public String getTop_weight() {
            return top_weight;
        }

        public void setTop_weight(String top_weight) {
            this.top_weight = top_weight;
        }

        public String getHighlight_weight() {
            return highlight_weight;
        }

        public void setHighlight_weight(String highlight_weight) {
            this.highlight_weight = highlight_weight;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_file_post() {
            return is_file_post;
        }

        public void setIs_file_post(String is_file_post) {
            this.is_file_post = is_file_post;
        }

        public String getIs_img_post() {
            return is_img_post;
        }

        public void setIs_img_post(String is_img_post) {
            this.is_img_post = is_img_post;
        }

        /**
         * Null becomes "", matching XyItem.getTag_list, so both levels can be checked the same way
         * before parsing.
         */
        public String getTag_list() {
            return tag_list == null ? "" : tag_list;
        }

        public void setTag_list(String tag_list) {
            this.tag_list = tag_list;
        }
    }

}

/*
 * Models a reply whose data carries six option lists: jobs, exam types, exam levels, subjects,
 * provinces grouped under a name, and hot provinces with their cities. Most entry types carry a
 * select flag that starts false and holds a pick on the bean itself, so a caller can mark choices
 * in place and read them back from the same objects. DataBean and everything nested in it is
 * Serializable, so the whole data block can be serialized as one object; the outer reply with its
 * status cannot. Ids are int in most entries but String in province entries and hot provinces.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;
import java.io.Serializable;

/** The exam settings to choose from (getUserSettingArrV2). */
public class UserIdentityBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field type inside is Serializable; adding a member whose type isn't would make
     * serializing the data block throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private List<JobBean> job;
        /**
         * ExamTypeBeanX is kept as it stands; it has the same shape as JobBean and ExamLevelBean:
         * an int id, a name and select.
         */
        private List<ExamTypeBeanX> exam_type;
        private List<ExamLevelBean> exam_level;
        private List<SubjectBean> subject;
        private List<ProvinceBean> province;
        /**
         * A list separate from province; its entries aren't linked to those of province, so a
         * province may appear in both, each copy with its own state.
         */
        private List<HotProvinceBean> hot_province;

        /**
         * Getters return the stored lists, not copies, so adding, removing or reselecting entries
         * through them changes this bean.
         */
        public List<JobBean> getJob() {
            return job;
        }

        public void setJob(List<JobBean> job) {
            this.job = job;
        }

        public List<ExamTypeBeanX> getExam_type() {
            return exam_type;
        }

        public void setExam_type(List<ExamTypeBeanX> exam_type) {
            this.exam_type = exam_type;
        }

        public List<ExamLevelBean> getExam_level() {
            return exam_level;
        }

        public void setExam_level(List<ExamLevelBean> exam_level) {
            this.exam_level = exam_level;
        }

        public List<SubjectBean> getSubject() {
            return subject;
        }

        public void setSubject(List<SubjectBean> subject) {
            this.subject = subject;
        }

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public void setProvince(List<ProvinceBean> province) {
            this.province = province;
        }

        public List<HotProvinceBean> getHot_province() {
            return hot_province;
        }

        public void setHot_province(List<HotProvinceBean> hot_province) {
            this.hot_province = hot_province;
        }

        /**
         * Nothing here limits how many entries have select set; for a single choice, the caller
         * must clear the others when marking one.
         */
        public static class JobBean implements Serializable {
            /**
             * An int that reads 0 until set, so a real id of 0 and a missing one look alike.
             */
            private int id;
            private String name;
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class ExamTypeBeanX implements Serializable {
            private int id;
            private String name;
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class ExamLevelBean implements Serializable {
            private int id;
            private String name;
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * Carries a String paper_id beside its int id; the two are independent, and paper_id is
         * null until set.
         */
        public static class SubjectBean implements Serializable {
            private int id;
            private String name;
            private String paper_id;
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * Groups province entries under one name and, unlike the other option types, has no select
         * flag on the group or on its entries.
         */
        public static class ProvinceBean implements Serializable {
            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Has a String id and name but no select; ProvinceSortBeans in the same package holds
             * the same two String fields plus select and isletter.
             */
            public static class ListBean implements Serializable {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Its id is a String while each city's id is an int, so comparing a province id with a
         * city id needs a conversion: "3" and 3 match only after Integer.parseInt.
         */
        public static class HotProvinceBean implements Serializable {
            private String id;
            private String name;
            private boolean select;
            /**
             * The province's select and each city's select are separate flags; setting one doesn't
             * change the others.
             */
            private List<CityListBean> city_list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public List<CityListBean> getCity_list() {
                return city_list;
            }

            public void setCity_list(List<CityListBean> city_list) {
                this.city_list = city_list;
            }

            /**
             * Serializable along with its province, so a chosen city's flag is kept when the whole
             * data block is serialized.
             */
            public static class CityListBean implements Serializable {
                private int id;
                private String name;
                private boolean select;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}

/*
 * Holds the server endpoint addresses the app uses, as public static final String constants
 * grouped loosely by feature area such as login, courses, the xy post section, questions, check-in
 * tasks and favourites. Each value is a complete address on one shared host, with /api/ followed
 * by a service segment such as course, xy, qal or daka and then an action name. The class has no
 * methods and no mutable state. Its fields are compile-time constants, so Java copies each value
 * into every class that reads it, and changing a value requires recompiling those readers. Field
 * names and inline notes do not always match the path, so go by the string itself.
 */
package com.aldalio.athena_android.athtools.httptools.appurl;

/**
 * URL集合
 */

public class UrlPaths {

    /**
     * Course-management actions such as recover, untop, top, favourite, delete and follow all sit
     * under the course service. Each constant holds the complete address and nothing here joins a
     * base path, so a change of host must be made field by field. The inline numbers count down
     * from 15 and restart in later groups, so they are not unique keys.
     */
    public static final String RECOVERTMYCOURSE                   = "https://api.example/api/course/recoveryMyCourse";//15.恢复已删除的课程
    /**
     * CANCLETOPMYCOurse and TOPMYCOurse mix upper and lower case in their names. Because Java
     * identifiers are case-sensitive, every reference must use exactly that spelling.
     */
    public static final String CANCLETOPMYCOurse                  = "https://api.example/api/course/cancelTopMyCourse";//14.取消课程置顶
    public static final String TOPMYCOurse                        = "https://api.example/api/course/topMyCourse";//13.课程置顶
    public static final String ADDCOURSEFAV                       = "https://api.example/api/course/addCourseFav";//12.添加课程到我的收藏
    /**
     * These two discount lookups differ only by Invalid versus Valid in the action name and share
     * the discount service. GETUSERCOURSEDISCOUNTS, further down, reaches a third discount action.
     */
    public static final String GETUSERINVALIDISCOUNTS             = "https://api.example/api/discount/getUserInvalidDiscounts";//11.获取过期的优惠券
    public static final String GETUSERVALISSISCOUNTS              = "https://api.example/api/discount/getUserValidDiscounts";//10.获取就用的优惠券
    /**
     * DELEMYEXPIREDCOURSE reaches delMyExpiredCourse and DELMYCOURSE reaches delMyCourse. Swapping
     * the two fields calls a different server action.
     */
    public static final String DELEMYEXPIREDCOURSE                = "https://api.example/api/course/delMyExpiredCourse";//09.删除我的过期课程
    public static final String CANCLEFOLLOWMYCOURSE               = "https://api.example/api/course/cancelFollowMyCourse";//08.取消追课
    public static final String FOLLOWMYCOURSE                     = "https://api.example/api/course/followMyCourse";//07.追课
    public static final String DELMYCOURSE                        = "https://api.example/api/course/delMyCourse";//06.删除我的课程
    /**
     * OBTAIN_COURSETAGS reads all of the user's course tags, and OBTAIN_COURSEBYTAG lists the
     * courses under one tag. Tags are added and removed through ADD_COURSETAG and DELET_COURSETAG
     * in the report group below.
     */
    public static final String OBTAIN_COURSETAGS                  = "https://api.example/api/course/getUserAllCourseTags";//05.获取课程标签
    public static final String OBTAIN_COURSEBYTAG                 = "https://api.example/api/course/getUserCoursesByTag";//04.根据标签返回课程列表
    /**
     * GETHUABEI is the only pay-service entry in this opening block. Other pay actions (ALIPAY's
     * placeOrder, getUserProtocol, agreeProtocol and agreeProtocolV2) appear in later groups.
     */
    public static final String GETHUABEI                          = "https://api.example/api/pay/getHuabeiFQMoneyList";//03.获取花呗分期讯息
    /**
     * GETMYMOCKDATA reads from the data_mock service, which also serves the mock-rank, class-mock
     * and absent-mock constants in the report group.
     */
    public static final String GETMYMOCKDATA                      = "https://api.example/api/data_mock/getMyMockData";//02.点分获取我的所有模考信息
    /**
     * Three comment fields share the course service: ADD_COMMENTV2 reaches addCommentV2,
     * ADD_COMMENT reaches addComment, and UPDATE_COMMENT edits a comment. ADDCOMMENT, XYADDCOMMENT
     * and ADDVIPCOMMENTS have similar names but go to the qal, xy and daka services instead.
     */
    public static final String ADD_COMMENTV2                      = "https://api.example/api/course/addCommentV2";//01.添加评论信息
    public static final String ADD_COMMENT                        = "https://api.example/api/course/addComment";//添加评论
    public static final String UPDATE_COMMENT                     = "https://api.example/api/course/updateComment";//修改评论

    /**
     * GETNOTICEINFO and GETNOTICECOUNT use the notice service. XYGETNOTICECOUNT, below, calls an
     * action with the same name under xy, so the two count fields reach different services.
     */
    public static final String GETNOTICEINFO                      = "https://api.example/api/notice/getNoticeInfo";//40.获取通知
    public static final String GETNOTICECOUNT                     = "https://api.example/api/notice/getNoticeCount";//09.获取通知条数
    /**
     * GETPRELOAD has no inline note. Its path is user/getPreload.
     */
    public static final String GETPRELOAD                         = "https://api.example/api/user/getPreload";
    /**
     * 登录
     */
    public static final String PASS_LOGIN                        = "https://api.example/api/user/loginByMobile";//21.手机密码 登录 loginByMobile
    /**
     * The login variants (password, SMS code, WeChat union id, device id, verified mobile and QR
     * scan) each reach a separate user action. The QR confirmation action sureQRCodeLogin is also
     * under user, but its field sits further down among the xy constants.
     */
    public static final String VERIFICATION_LOGIN                = "https://api.example/api/user/loginByMobileCode";//22.手机验证码 登录 loginByMobileCode
    public static final String WXLOGIN                           = "https://api.example/api/user/loginByWxunionid";//23.微信 登录 loginByWxunionid
    public static final String LOGINBYUDID                       = "https://api.example//api/user/loginByUdid";//设备号登录
    /**
     * LOGINBYVERIFYMOBILE has no inline note. Its action is loginByVerifyMobile under user.
     */
    public static final String LOGINBYVERIFYMOBILE               = "https://api.example/api/user/loginByVerifyMobile";
    public static final String SCANLOGINQRCODE                   = "https://api.example/api/user/scanLoginQRCode";//扫描登录二维码

    /**
     * These three send fields request codes for password recovery, registration and login. Other
     * code senders sit elsewhere: those for account cancellation, guest binding, WeChat unbinding
     * and mobile change are in the user-info group, and SENDMOBILECODE is under the promotion
     * service.
     */
    public static final String SEND_FINDPASS                     = "https://api.example/api/user/sendFindsec";//01.获取找回原code
    public static final String SEND_VERIFICATION                 = "https://api.example/api/user/sendRegCode";//02.获取注册验证码
    public static final String SEND_PHONE_LOGIN                  = "https://api.example/api/user/sendMobLogin";//03.手机登录验证码
    /**
     * 在好内容
     */
    public static final String XYGETNOTICECOUNT                  = "https://api.example/api/xy/getNoticeCount";//01.获取通知条数
    /**
     * Saved xy posts are handled by XYGETFAVPOSTLIST, XYGETFAVPOSTROOT, XYADDFAVPOST and
     * REMOVEFAVPOST near the end. Post likes are added by XYADDPOSTPRAISE and removed by
     * REMOVEPOSTPRAISE; each of these is a separate xy action.
     */
    public static final String XYGETFAVPOSTLIST                  = "https://api.example/api/xy/getFavPostList";//02.我的收藏列表
    public static final String XYGETFAVPOSTROOT                  = "https://api.example/api/xy/getFavPostRoot";//03.获取收藏帖子对应的父子
    public static final String XYGETPOSTPRAISELIST               = "https://api.example/api/xy/getPostPraiseList";//04.我的点赞列表
    /**
     * XYGETCOMMENTS reaches xy/getComments, GETCOMMENTS reaches qal/getComments, and
     * GETVIPCOMMENTS reaches daka/getComments. The three share an action name but sit under
     * different services.
     */
    public static final String XYGETCOMMENTS                     = "https://api.example/api/xy/getComments";//05.获取我的评论列表
    /**
     * XYGETTOSTUDENTCOMMENTS targets xy. GETTOSTUDENTCOMMENTS, in the enrollment group, reaches an
     * action with the same name under course.
     */
    public static final String XYGETTOSTUDENTCOMMENTS            = "https://api.example/api/xy/getToStudentComments";//06.获取回复学生的评论列表
    public static final String XYADDFAVPOST                      = "https://api.example/api/xy/addFavPost"; //07.添加收藏
    public static final String XYADDPOSTPRAISE                   = "https://api.example/api/xy/addPostPraise";//08.点赞
    public static final String XYADDCOMMENT                      = "https://api.example/api/xy/addComment";//09.添加评论
    /**
     * Comment likes come in add/remove pairs under three services: XYADDCOMMENTPRAISE and
     * REMOVECOMMENTPRAISE under xy, ADDPRAISE and REMOVEPRAISE under qal, and ADDVIPPRAISE and
     * REMOVEVIPPRAISE under daka.
     */
    public static final String XYADDCOMMENTPRAISE                = "https://api.example/api/xy/addCommentPraise";//10.点评论
    /**
     * CHECHPASSWORD is grouped with the xy constants, but its path is user/checkpassword, written
     * all in lower case unlike the camel-case actions around it.
     */
    public static final String CHECHPASSWORD                     = "https://api.example/api/user/checkpassword";//11.检查加密后的手机号码与注册的是否一致

    /**获取知识树**/
    public static final String GETOUTLINELIST                   = "https://api.example/api/drill/getOutlineList";//10.知识树


    /***获取首页获取其他信息**/
    public static final String OBTAIN_ALITOKEN                  = "https://api.example/api/user/aliOssAuth";//获取阿里云的各种key
    /**
     * APPBANNER reads outline/getAppBanner; the outline service also serves OBTAIN_LINE and
     * OBTAIN_CHAPTE. OBTAIN_ALITOKEN, above, calls user/aliOssAuth, which is a separate action
     * from the vod upload-credential fields GETUPLOADAUTH and REFRESHUPLOADAUTH.
     */
    public static final String APPBANNER                        = "https://api.example/api/outline/getAppBanner";//获取首页banner

    /**获取好内容信息**/
    public static final String GETUSERPOSTLIST                 = "https://api.example/api/xy/getUserPostList";//3.我的帖子
    /**
     * The saved-tag set is managed by ADDINDEXTAG, DELINDEXTAG, SORTINDEXTAG and GETINDEXTAGLIST,
     * and GETTAGPOSTLIST lists the posts under one tag. All five are distinct xy actions.
     */
    public static final String ADDINDEXTAG                     = "https://api.example/api/xy/addIndexTag";//5.添加收藏标签
    public static final String DELINDEXTAG                     = "https://api.example/api/xy/delIndexTag";//6.删除自定义收藏标签
    public static final String SORTINDEXTAG                    = "https://api.example/api/xy/sortIndexTag";//收藏标签排序
    public static final String GETTAGPOSTLIST                  = "https://api.example/api/xy/getTagPostList";//7.获取收藏标签下列表
    public static final String GETINDEXTAGLIST                 = "https://api.example/api/xy/getIndexTagList";//8.获取收藏标签
    /**
     * GETPOSTLIST and GETTOPPOSTLIST read ordinary and pinned posts, and ADDPOST publishes one.
     * Drafts use three actions of their own: add, list and delete. SEARCHPOST is the xy search and
     * is distinct from SEARCHCOURSE under course.
     */
    public static final String GETPOSTLIST                     = "https://api.example/api/xy/getPostList";//获取帖子列表
    public static final String GETTOPPOSTLIST                  = "https://api.example/api/xy/getTopPostList";//获取置顶帖子列表
    public static final String ADDPOST                         = "https://api.example/api/xy/addPost";//创建帖子
    public static final String ADDPOSTDRAFT                    = "https://api.example/api/xy/addPostDraft";//保存帖子草稿
    public static final String GETPOSTDRAFTLIST                = "https://api.example/api/xy/getPostDraftList";//获取帖子草稿列表
    public static final String DELPOSTDRAFT                    = "https://api.example/api/xy/delPostDraft";//删除帖子草稿
    public static final String SEARCHPOST                      = "https://api.example/api/xy/searchPost";//搜索帖子
    /**
     * The inline numbers in this group restart several times (1, 13, then 3), so they do not
     * identify an entry. Use the field name or the path instead.
     */
    public static final String GETWORKRANKLIST                 = "https://api.example/api/xy/getWorkRankList";//1.获取作品排行榜
    public static final String REMOVECOMMENTPRAISE             = "https://api.example/api/xy/removeCommentPraise";//13.取消点赞
    public static final String REMOVEPOSTPRAISE                = "https://api.example/api/xy/removePostPraise";//取消帖子点赞
    /**
     * User default tags have separate add, delete and sort actions. GETUSERDEFAULTTAGLIST, in the
     * learning-path group, lists them.
     */
    public static final String ADDUSERDEFAULTTAG               = "https://api.example/api/xy/addUserDefaultTag";//3.新增个人标签
    public static final String DELUSERDEFAULTTAG               = "https://api.example/api/xy/delUserDefaultTag";//删除个人标签
    public static final String SORTUSERDEFAULTTAG              = "https://api.example/api/xy/sortUserDefaultTag";//个人标签排序
    public static final String GETUPDATINGPOSTS                = "https://api.example/api/xy/getUpdatingPosts";//获取推荐
    /**
     * Question posts have their own create, delete and update actions (UPDATEQUESTIONPOST is
     * further down), separate from ADDPOST and DELPOST. Work on one kind of post does not go
     * through the other's action.
     */
    public static final String ADDQUESTIONPOST                 = "https://api.example/api/xy/addQuestionPost";//2.创建帖子
    public static final String DELQUESTIONPOST                 = "https://api.example/api/xy/delQuestionPost";//3.删除帖子
    /**
     * GETUPDATEINGABOUTME spells Updateing the same way in the field name and in the path, so the
     * name matches the server action text.
     */
    public static final String GETUPDATEINGABOUTME             = "https://api.example/api/xy/getUpdateingAboutMe";//5.我的动态点赞
    /**
     * SUREQRCODELOGIN sits among the xy actions, but its path is user/sureQRCodeLogin, under the
     * same service as SCANLOGINQRCODE.
     */
    public static final String SUREQRCODELOGIN                 = "https://api.example/api/user/sureQRCodeLogin";//6.扫描二维码登录
    /**
     * Pinning and highlighting each come as a set/cancel pair: TOPPOST with CANCELTOPPOST, and
     * SETPOSTHIGHLIGHT with CANCELPOSTHIGHLIGHT. Each pair is two distinct xy actions.
     */
    public static final String TOPPOST                         = "https://api.example/api/xy/topPost";//7.设置置顶
    public static final String CANCELTOPPOST                   = "https://api.example/api/xy/cancelTopPost";//8.取消置顶
    public static final String SETPOSTHIGHLIGHT                = "https://api.example/api/xy/setPostHighlight";//9.设置高亮
    public static final String CANCELPOSTHIGHLIGHT             = "https://api.example/api/xy/cancelPostHighlight";//10.取消高亮
    public static final String GETPRAISELISTTOME               = "https://api.example/api/xy/getPraiseListToMe";//获取点赞我的列表
    /**
     * SETNOTICEREADBYMODULETYPE marks items read under xy. SETNOTICEREAD, SETMODULENOTICEREAD and
     * SETMOCKNOTICEREAD reach similar-sounding actions under the notice service.
     */
    public static final String SETNOTICEREADBYMODULETYPE       = "https://api.example/api/xy/setNoticeReadByModuleType";//5.清除我的动态 小红点
    public static final String GETPOSTINFO                     = "https://api.example/api/xy/getPostInfo";//13.获取帖子详情
    public static final String DELPOST                         = "https://api.example/api/xy/delPost";//14.删除帖子
    /**
     * GETUSERZONELIST and GETUSERZONESETTING carry the same inline note but reach different
     * actions: getUserZoneList and getUserZoneSetting. UPDATEUSERZONESETTING and SORTUSERZONE
     * change the zone setup.
     */
    public static final String GETUSERZONELIST                 = "https://api.example/api/xy/getUserZoneList";//15.获取个人版块列表
    public static final String GETUSERZONESETTING              = "https://api.example/api/xy/getUserZoneSetting";//16.获取个人版块列表
    public static final String UPDATEUSERZONESETTING           = "https://api.example/api/xy/updateUserZoneSetting";//17.修改个人版块置顶,取消置顶
    public static final String GETZONETEACHERLIST              = "https://api.example/api/xy/getZoneTeacherList";//18.获取老师版块
    public static final String SORTUSERZONE                    = "https://api.example/api/xy/sortUserZone";//19.获取个人版块排序
    /**
     * GETOUTLINEROOTLIST reads xy/getOutlineRootList. GETOUTLINESUBLIST, in the learning-path
     * group, reads the matching sub list, also under xy.
     */
    public static final String GETOUTLINEROOTLIST              = "https://api.example/api/xy/getOutlineRootList";
    /**
     * GETCOMMENTS and GETITEMINFO belong to the qal service even though they sit in the xy block.
     * GETUMENGTAGS, right after them, goes back to the user service.
     */
    public static final String GETCOMMENTS                     = "https://api.example/api/qal/getComments";//1.答疑列表
    public static final String GETITEMINFO                     = "https://api.example/api/qal/getItemInfo";//答疑详情
    public static final String GETUMENGTAGS                    = "https://api.example/api/user/getUmengTags";//1.获取友盟标签
    /**修改会员相关接口**/
    public static final String MODIFY_USER                     = "https://api.example/api/user/updateUserSetting";//02.修改昵称


    /**
     *  获取用户信息
     */
    public static final String GETUSERINFO                    = "https://api.example/api/user/getUserInfo";//3.获取用户信息
    /**
     * GETUSERINFO and GETUSERINFOBRIEF both read the user profile, through two different actions:
     * getUserInfo and getUserInfoBrief.
     */
    public static final String GETUSERINFOBRIEF               = "https://api.example/api/user/getUserInfoBrief";//2.获取用户信息-简单版
    /**
     * Account cancellation uses two actions. CANCELACCOUNTCODE reaches
     * sendCancelAccountMobileCode, even though its field name has no Send in it, and CANCELACCOUNT
     * reaches cancelAccount.
     */
    public static final String CANCELACCOUNT                  = "https://api.example/api/user/cancelAccount";//注销账号
    public static final String CANCELACCOUNTCODE              = "https://api.example/api/user/sendCancelAccountMobileCode";//注销账号验证码
    /**
     * Guest binding and mobile change each have a code-sending action next to the action itself.
     * For WeChat unbinding, the code sender is here but UNBINDWX is in the wallet group.
     */
    public static final String GUESTBINDMOBILE                = "https://api.example/api/user/guestBindMobile";//游客绑定手机号
    public static final String SENDGUESTBINDMOBILECODE        = "https://api.example/api/user/sendGuestBindMobileCode";//游客绑定手机号验证码
    public static final String SENDUNBINDWXMOBILECODE         = "https://api.example/api/user/sendUnbindWXMobileCode";//解绑微信验证码
    public static final String SENDUPDATEMOBILECODE           = "https://api.example/api/user/sendUpdateMobileCode";//修改手机号验证码
    /**
     * UPDATEMOBILE calls user/updateMobile. Its code sender, going by the path, is
     * SENDUPDATEMOBILECODE above.
     */
    public static final String UPDATEMOBILE                   = "https://api.example/api/user/updateMobile";//修改手机号


    /**课程报读相关接口**/
    public static final String GETTEACHERCOMMENTLIST         = "https://api.example/api/course/getTeacherCommentList";//27.获取老师评论列表
    /**
     * GETTOSTUDENTCOMMENTS reads replies to students, and ADDCOMMENTTOSTUDENT, further down, adds
     * them. Both are under the course service.
     */
    public static final String GETTOSTUDENTCOMMENTS          = "https://api.example/api/course/getToStudentComments";//02.获取回复学生评论列表
    public static final String GETTEACHERHISTORYCOURSELIST   = "https://api.example/api/course/getTeacherHistoryCourseList";//29.获取老师历史课程列表
    public static final String GETTEACHERTEACHINGCOURSELIST  = "https://api.example/api/course/getTeacherTeachingCourseList";//28.获取老师当前授课列表
    /**
     * PAPERAPPOINT and PAPERAPPOINT2 hold the same string, question/paperAppoint, so both reach
     * one action. Editing one field does not change the other.
     */
    public static final String PAPERAPPOINT                  = "https://api.example/api/question/paperAppoint";//预约考试
    public static final String PAPERAPPOINT2                 = "https://api.example/api/question/paperAppoint";
    /**
     * VIP fields here use two services. GETVIPCOURSELIST, GETMYVIPLIST and GETVIPPRICELIST are vip
     * actions, while the VIP comment, praise and task-list fields below are under daka.
     */
    public static final String GETVIPCOURSELIST              = "https://api.example/api/vip/getVipCourseList";//获取全职课程列表
    /**
     * GETCURMOCKS reads question/getCurMocks. GETCURMOCKV2, in the report group, reads
     * getCurMocksV2, which is a separate action.
     */
    public static final String GETCURMOCKS                   = "https://api.example/api/question/getCurMocks";//获取模考首页模考列表
    /**
     * GETMONTHREPORTLIST and GETMONTHREPORTINFO (further down) both use data_course_learn. That
     * service also serves the week reports, study days and play-time upload.
     */
    public static final String GETMONTHREPORTLIST            = "https://api.example/api/data_course_learn/getMonthReportList";//获取月报告列表
    public static final String GETMYVIPLIST                  = "https://api.example/api/vip/getMyVipList";//11.点分获取我的全职列表
    public static final String GETLITTLECOURSE               = "https://api.example/api/course/getLittleCourse";//12.点分获取附加小课列表
    public static final String GETMYCOURSEINFO               = "https://api.example/api/course/getMyCourseInfo";//13.点分获取我的课程详情页信息
    /**
     * REFRESHUPLOADAUTH and GETUPLOADAUTH both use the vod service. They are two actions:
     * refreshUploadAuth and getUploadAuth.
     */
    public static final String REFRESHUPLOADAUTH             = "https://api.example/api/vod/refreshUploadAuth";//刷新课程播放凭证
    public static final String GETUSERDEPOSITORDERLIST       = "https://api.example/api/course/getUserDepositOrderList";//获取用户定金订单课程
    public static final String GETVIPPRICELIST               = "https://api.example/api/vip/getVipPriceList";//获取VIP课程可购课程价格快照
    /**
     * GETVIPCOMMENTS and ADDVIPCOMMENTS go to daka/getComments and daka/addComment, not to a vip
     * path, despite the VIP in their names.
     */
    public static final String GETVIPCOMMENTS                = "https://api.example/api/daka/getComments";//获取任务评论
    public static final String ADDVIPCOMMENTS                = "https://api.example/api/daka/addComment";//添加任务评论
    public static final String ADDVIPPRAISE                  = "https://api.example/api/daka/addPraise";//任务点赞
    /**
     * GETVIPROOTTASKLIST, GETROOTTASKLIST and GETSUBTASKLIST are three separate daka actions.
     * COMMENTTEACHER uses the same service.
     */
    public static final String GETVIPROOTTASKLIST            = "https://api.example/api/daka/getVipRootTaskList";//获取全职模块一级任务列表
    public static final String GETSUBTASKLIST                = "https://api.example/api/daka/getSubTaskList";//获取全职模块子级任务列表
    public static final String GETROOTTASKLIST               = "https://api.example/api/daka/getRootTaskList";
    public static final String COMMENTTEACHER                = "https://api.example/api/daka/commentTeacher";








    /**
     * ADCHECK starts the ad fields, which continue below with GETADDISCOUNT, GETPAGEADLIST,
     * GETADLOCATIONMODULEINFO and GETHASPAGELIST. The last one reaches getHasAdPageList although
     * its field name has no Ad.
     */
    public static final String ADCHECK                       = "https://api.example/api/ad/adCheck";//1.广告检测

    /**
     * Together with GETTEACHERCOMMENTLIST, GETTEACHERHISTORYCOURSELIST and
     * GETTEACHERTEACHINGCOURSELIST above, these two make five separate teacher actions, all under
     * course.
     */
    public static final String OBTAIN_TEACHERCOURSE               = "https://api.example/api/course/getTeacherCourses";//18.获取老师课程列表
    public static final String OBTAIN_TEACHERCOURSE_COMMENT       = "https://api.example/api/course/getTeacherCourseComments";//19.获取老师的课程评论列表
    public static final String GETMONTHREPORTINFO                 = "https://api.example/api/data_course_learn/getMonthReportInfo";//32.获取月报告信息
    /**
     * GETVIEWPROGRESS and SETVIEWPROGRESS read and update the page-view progress, and both use the
     * question service rather than course.
     */
    public static final String GETVIEWPROGRESS                    = "https://api.example/api/question/getViewProgress";//33.获取页面浏览记录
    public static final String SETVIEWPROGRESS                    = "https://api.example/api/question/setViewProgress";//34.更新页面浏览记录
    /**
     * Check-in task records are under daka: add, update, read one task (GETTASKINFO) and submit
     * (SUBMITRTASK reaches submitTask). The three finish-record fields below read the history.
     */
    public static final String ADDTASKRECORD                      = "https://api.example/api/daka/addTaskRecord";//添加打卡任务
    public static final String UPDATETASKRECORD                   = "https://api.example/api/daka/updateTaskRecord";//修改打卡任务
    public static final String GETTASKINFO                        = "https://api.example/api/daka/getTaskInfo";//获取打卡任务的详情
    public static final String SUBMITRTASK                        = "https://api.example/api/daka/submitTask";//发表打卡任务
    /**
     * The action segment here is getUserCoureseDiscounts, so a text search for this path must use
     * that exact spelling.
     */
    public static final String GETUSERCOURSEDISCOUNTS             = "https://api.example/api/discount/getUserCoureseDiscounts";//获取课程优惠券
    public static final String GETTASKFINISHRECORD                = "https://api.example/api/daka/getTaskFinishRecord";//得到任务打卡的记录
    public static final String GETUSERFINISHRECORDINFO            = "https://api.example/api/daka/getUserFinishRecordInfo";//获取用户打卡任务的详情
    /**
     * GETUSERTASKFINISHLIST reaches getUserTaskFinishRecordList. Its field name leaves out the
     * word Record that the path contains.
     */
    public static final String GETUSERTASKFINISHLIST              = "https://api.example/api/daka/getUserTaskFinishRecordList";//获取用户打卡记录列表
    /**
     * GETUSERMOCKDATAINFO reads from data_mock. GETUSERCURMOCKDATAINFO, in the report group, reads
     * the same service through getUserCurMockDataInfo.
     */
    public static final String GETUSERMOCKDATAINFO                = "https://api.example/api/data_mock/getUserMockDataInfo";//11.获取用户某一个模考的资料分析详情
    public static final String GETUPLOADAUTH                      = "https://api.example/api/vod/getUploadAuth";//19.获取上传文件凭证阿里云oss
    /**
     * GETUSERCOURSECOMMENT is course/getUserCourseComment and is separate from the qal comment
     * actions that follow it.
     */
    public static final String GETUSERCOURSECOMMENT               = "https://api.example/api/course/getUserCourseComment";//22.获取用户单节课的课程信息
    /**
     * ADDCOMMENT reaches qal/addComment and is not the same as ADD_COMMENT, which is a course
     * action. The qal fields that follow cover root and sub lists, liking, unliking and today's
     * updates.
     */
    public static final String ADDCOMMENT                         = "https://api.example/api/qal/addComment";//10.答疑评论
    public static final String GETQAOLROOTLIST                    = "https://api.example/api/qal/getQaolRootList";//02.答疑章节列表
    /**
     * GETQAOLISUBLIST's path is qal/getQaolSubList. It pairs by name with GETQAOLROOTLIST just
     * above.
     */
    public static final String GETQAOLISUBLIST                    = "https://api.example/api/qal/getQaolSubList";//03.大纲列表
    public static final String REMOVEPRAISE                       = "https://api.example/api/qal/removePraise";//14.取消点赞
    public static final String GETTODAYUPDATE                     = "https://api.example/api/qal/getTodayUpdate";
    public static final String ADDPRAISE                          = "https://api.example/api/qal/addPraise";//点赞
    /**
     * All five bargain fields use the bargain service. For BARGAIN, the service and the action are
     * both bargain, giving the path bargain/bargain.
     */
    public static final String BARGAIN                            = "https://api.example/api/bargain/bargain";//16.帮砍一刀
    public static final String CHECKALREADYBARGAIN                = "https://api.example/api/bargain/checkAlreadyBargain";//17.检测是否帮好友砍过价
    public static final String GENERATEBARGAIN                    = "https://api.example/api/bargain/generateBargain";//18.创建砍价链接
    public static final String GETBARGAININFO                     = "https://api.example/api/bargain/getBargainInfo";//19.获取可砍价信息
    public static final String GETMYBARGAIN                       = "https://api.example/api/bargain/getMyBargain";//20.获取自己的砍价

    public static final String GETADDISCOUNT                      = "https://api.example/api/ad/getAdDiscount";//22.获取广告优惠券
    public static final String GETPAGEADLIST                      = "https://api.example/api/ad/getPageAdList";//23.获取页面广告列表
    public static final String GETADLOCATIONMODULEINFO            = "https://api.example/api/ad/getAdLocationModuleInfo";//24.获取广告位负载的局部模块数据
    public static final String GETHASPAGELIST                     = "https://api.example/api/ad/getHasAdPageList";//24.获取出现广告的页面列表
    /**
     * GETUSERPROTOCOL and AGREEPROTOCOLV2 use the pay service. AGREEPROTOCOL, the action without
     * V2, is a separate field in the VIP group below.
     */
    public static final String GETUSERPROTOCOL                    = "https://api.example/api/pay/getUserProtocol";
    public static final String AGREEPROTOCOLV2                    = "https://api.example/api/pay/agreeProtocolV2";
    /**
     * FEEDBACK addresses user/feedback. GETKFWINDOWURL is the only field in the class under the kf
     * service.
     */
    public static final String FEEDBACK                           = "https://api.example/api/user/feedback";//03.获取反馈意见数据
    public static final String GETKFWINDOWURL                     = "https://api.example/api/kf/getKfWindowUrl";//获取客服窗口地址


    //我的课表
    public static final String CURRICULUM_SCHEDULE            = "https://api.example/api/course/getCourseList";//我的课表


    /**
     * GETVIPCOURSEINFO, GETVIPATTRCOURSEINFO and CHECKVIPATTRCONF under vip correspond to
     * GETATTRCOURSEINFO and CHECKATTRCONF under course. Both checkAttrConf paths end in the same
     * action name and differ only by service.
     */
    public static final String GETVIPCOURSEINFO               = "https://api.example/api/vip/getVipCourseInfo";//获取全职课程信息
    public static final String GETVIPATTRCOURSEINFO           = "https://api.example/api/vip/getVipAttrCourseInfo";
    public static final String CHECKVIPATTRCONF               = "https://api.example/api/vip/checkAttrConf";//获取全职课程规格配置
    /**
     * GETUSERDAKACYCLEGLOBALINFO has daka in its name but its path is under vip.
     */
    public static final String GETUSERDAKACYCLEGLOBALINFO     = "https://api.example/api/vip/getUserDakaCycleGlobalInfo";
    /**
     * ALIPAY holds pay/placeOrder, and its field name does not appear anywhere in that path.
     */
    public static final String ALIPAY                         = "https://api.example/api/pay/placeOrder";//zhifubao
    public static final String AGREEPROTOCOL                  = "https://api.example/api/pay/agreeProtocol";//点登录后跟新协议
    public static final String GETPAPERPROVINCELIST           = "https://api.example/api/question/getPaperProvinceList";//获取真题省份列表
    /**
     * GETGUESTCONF reads user/getGuestConf.
     */
    public static final String GETGUESTCONF                   = "https://api.example/api/user/getGuestConf";//异常处理
    /**
     * The course list fields reach four actions: GETMYCOURSELIST and GETMYCOURSELISTV2 are
     * separate, CURRICULUM_SCHEDULE above reads course/getCourseList, and the root and sub fields
     * read course trees.
     */
    public static final String GETMYCOURSELIST                = "https://api.example/api/course/getMyCourseList";//课程表
    public static final String GETMYCOURSELISTV2              = "https://api.example/api/course/getMyCourseListV2";//课程表 getMyCourseListV2
    public static final String OBTAIN_MYCOURSEROOTLIST        = "https://api.example/api/course/getMyCourseRootList";
    public static final String OBTAIN_MYCOURSESUBLIST         = "https://api.example/api/course/getMyCourseSubList";
    /**
     * GETMYPRODUCTSYSTEMSUBCOURSELIST carries the search note. Text search through SEARCHCOURSE
     * reaches course/searchCourse, a different action.
     */
    public static final String GETMYPRODUCTSYSTEMSUBCOURSELIST     = "https://api.example/api/course/getMyProductSystemSubCourseList";//搜课
    public static final String GETDAGOUCOURSELIST             = "https://api.example/api/course/getDagouCourseList";//获取打够课程列表
    /**
     * GETCOUTSESERVICES reaches course/getCourseServices.
     */
    public static final String GETCOUTSESERVICES              = "https://api.example/api/course/getCourseServices";
    public static final String GETMYLOGISTICS                 = "https://api.example/api/course/getMyLogistics";//获取打够课程详情物流
    public static final String GETMYTODAYCOURSELIST           = "https://api.example/api/course/getMyTodayCourseList";//获取今日作业
    public static final String GETENTERROOMAUTHINFOURL        = "https://api.example/api/course/getEnterRoomAuthInfoUrl";//获取授权信息推流
    /**
     * GETCOURSECOMMENTGLOBALINFO and GETCOURSECOMMENTLIST have no notes. Both are course actions
     * and are separate from the teacher comment lists above.
     */
    public static final String GETCOURSECOMMENTGLOBALINFO     = "https://api.example/api/course/getCourseCommentGlobalInfo";
    public static final String GETCOURSECOMMENTLIST           = "https://api.example/api/course/getCourseCommentList";
    public static final String SEARCHCOURSE                   = "https://api.example/api/course/searchCourse";//搜索课程列表 common接口
    public static final String GETPROMOTIONCOURSELIST         = "https://api.example/api/promotion/getPromotionCourseList";//获取优惠课程列表 common接口
    public static final String GETCOURSEHOTSEARCHKEYWORD      = "https://api.example/api/course/getCourseHotSearchKeywords";//搜课热词
    public static final String GETUSERMOCKLIST                = "https://api.example/api/data_mock/getUserMockList";//09.模考报告模块
    public static final String GETMYCLASSRANK                 = "https://api.example/api/data_mock/getMyClassRank";
    /**
     * GETCOURSESNYCOURSEIDS reaches getCoursesByCourseIds, and GETPARENTCOURSEBYCOURSEDID below
     * reaches getParentCoursesByCourseIds. Both action names refer to course ids.
     */
    public static final String GETCOURSESNYCOURSEIDS          = "https://api.example/api/course/getCoursesByCourseIds";//15.批量返回课程
    public static final String GETCOURSEPROMOTIONALITEMS      = "https://api.example/api/course/getCoursePromotionalItems";//16.获取课程的广宣拼接信息
    /**
     * The open-course column, time axis and past list are three separate course actions.
     */
    public static final String GETOPENCOURSECOLUMNINFO        = "https://api.example/api/course/getOpenCourseColumnInfo";// 17.获取公开课栏目信息
    public static final String GETOPENCOURSETIMEAXIS          = "https://api.example/api/course/getOpenCourseTimeAxis";// 18.获取公开课时间轴
    public static final String GETPASTOPENCOURSRLIST          = "https://api.example/api/course/getPastOpenCourseList";//// 19.获取往期公开课列表
    public static final String GETPARENTCOURSEBYCOURSEDID     = "https://api.example/api/course/getParentCoursesByCourseIds";//20.顺着课程id获取父课程id
    /**
     * Play history is read per item here and grouped by course on the next line.
     * GETCOURSEPLAYDATA, UPDATEUSERPLAYRATIO, UPDATE_USERPLAY and GETCOURSEPLAYPOSITION, elsewhere
     * in the class, are further course play actions.
     */
    public static final String GETUSERPLAYHISTORY             = "https://api.example/api/course/getUserPlayHistory";//获取用户播放历史
    public static final String GETUSERPLAYHISTORYGROUPCOURSE  = "https://api.example/api/course/getUserPlayHistoryGroupCourse";//按课程分组获取用户播放历史


    public static final String UPDATEORDERADDRESS             = "https://api.example/api/course/updateOrderAddress";//修改物流信息
    /**
     * The Lianbao fields (GETCANSELECTLIANBAOCOURSE, GETCOURSELIANBAOINFO and GETLIANBAOCONFINFO)
     * are three distinct course actions.
     */
    public static final String GETCANSELECTLIANBAOCOURSE      = "https://api.example/api/course/getCanSelectLianbaoCourseIds";//18.获取当前可报读联报课程ID
    public static final String GETCOURSELIANBAOINFO           = "https://api.example/api/course/getCourseLianbaoInfo"; //20.获取课程配置信息
    public static final String GETATTRCOURSEINFO              = "https://api.example/api/course/getAttrCourseInfo";//获取常规课程信息
    public static final String GETLIANBAOCONFINFO              = "https://api.example/api/course/getLianbaoConfInfo";//得到报读联报的信息
    public static final String CHECKATTRCONF                  = "https://api.example/api/course/checkAttrConf";//获取常规课程规格配置
    public static final String ADDCOMMENTTOSTUDENT            = "https://api.example/api/course/addCommentToStudent";//回复学生发表评论


    //支付场景相关
    public static final String GETINVITECODEINFO              = "https://api.example/api/discount/getInviteCodeInfo";//获取邀请码详情




    //真题模考相关
    public static final String GETDELAYMARK                   = "https://api.example/api/question/getDelayMark";//02.查询延时批改配置
    /**
     * GETPAPERmETAaNDrECORDS mixes case and must be referenced with exactly that spelling. Its
     * action is getPaperMetaAndRecords.
     */
    public static final String GETPAPERmETAaNDrECORDS         = "https://api.example/api/question/getPaperMetaAndRecords";//03.获取试卷和课程model列表
    /**
     * Practice has its own question-service actions: meta, generate, save, info, list, delete
     * records and DELPRACTICELOG. These are not shared with the paper actions below.
     */
    public static final String GETPRACTICELIST                = "https://api.example/api/question/getPracticeList";//04.获取课程练习记录列表
    public static final String DELETEPRACTICERECORDS          = "https://api.example/api/question/deletePracticeRecords";//05.删除练习记录
    public static final String GETPRACTICEMETA                = "https://api.example/api/question/getPracticeMeta";//15.根据课程以及知识点id获取练习元
    public static final String GENERATEPRACTICE               = "https://api.example/api/question/generatePractice";//16.绘制练习卷
    public static final String SAVEPRACTICE                   = "https://api.example/api/question/savePractice";//保存练习记录
    public static final String GETPRACTICEINFO                = "https://api.example/api/question/getPracticeInfo";//返回练习卷的详细结构
    /**
     * Paper fields come in pairs: GETPAPERLIST and GETMYPAPERLIST read lists, and SAVEPAPER and
     * DELETEPAPERRECORDS write.
     */
    public static final String GETPAPERLIST                   = "https://api.example/api/question/getPaperList";
    public static final String GETMYPAPERLIST                 = "https://api.example/api/question/getMyPaperList";
    public static final String SAVEPAPER                      = "https://api.example/api/question/savePaper";//保存试卷
    public static final String GETQUESTIONINFO                = "https://api.example/api/question/getQuestionInfo";
    /**
     * USERUPLOADPAPER and GETISERUPLOADPAPERLIST upload papers and list uploaded papers; the list
     * path is getUserUploadPaperList.
     */
    public static final String USERUPLOADPAPER                = "https://api.example/api/question/userUploadPaper";
    public static final String GETISERUPLOADPAPERLIST         = "https://api.example/api/question/getUserUploadPaperList";
    public static final String DELETEPAPERRECORDS             = "https://api.example/api/question/deletePaperRecords";
    /**
     * SETMOCKNOTICEREAD is under notice and SETCOURSEPLAYREMIND is under course, even though both
     * sit in the question group.
     */
    public static final String SETMOCKNOTICEREAD              = "https://api.example/api/notice/setMockNoticeRead";//10.设置模考通知已读
    public static final String SETCOURSEPLAYREMIND            = "https://api.example/api/course/setCoursePlayRemind";//02.添加课程开始提醒
    /**
     * EXPORTERRORQUESTION is under fav. GENERATEERROTPRACTICE reaches
     * question/generateErrorPractice, and SAVEERRORPRACTICE saves that practice.
     */
    public static final String EXPORTERRORQUESTION            = "https://api.example/api/fav/exportErrorQuestion";
    public static final String DELPRACTICELOG                 = "https://api.example/api/question/delPracticeLog";
    public static final String GENERATEERROTPRACTICE          = "https://api.example/api/question/generateErrorPractice";
    public static final String SAVEERRORPRACTICE              = "https://api.example/api/question/saveErrorPractice";




    //钱包相关，提现，绑定微信，绑定支付宝等
    public static final String BINDWX                      = "https://api.example/api/user/bindWxunionid";
    /**
     * Wallet fields use two services: UNBINDWX and BINDWX are under user, while commission,
     * withdrawal, invite code and Alipay account are under promotion. SETALIPAYACCOUT reaches
     * setAliPayAccount.
     */
    public static final String UNBINDWX                    = "https://api.example/api/user/unbindWX";
    public static final String GETUSERCOMMISSIONINFO       = "https://api.example/api/promotion/getUserCommissionInfo";
    public static final String CASHWITHDRAWAL              = "https://api.example/api/promotion/cashWithdrawal";
    public static final String GETMYINVITECODE             = "https://api.example/api/promotion/getMyInviteCode";
    public static final String GETUSERGETCOMMISSIONLOG     = "https://api.example/api/promotion/getUserGetCommissionLog";
    public static final String SETALIPAYACCOUT             = "https://api.example/api/promotion/setAliPayAccount";




    //相关学习报告成就相关
    public static final String GETSTUDENTDAYS                     = "https://api.example/api/data_course_learn/getStudyDays";//01.观看目录
    /**
     * GETUSERCLASS and GETMYCLASSSTUDENTRANK both use data_course_learn. GETMYCLASSRANK, earlier,
     * is a class-rank action under data_mock.
     */
    public static final String GETUSERCLASS                       = "https://api.example/api/data_course_learn/getUserClass";//02.用户班级排行
    /**
     * GETGLOBALSTUDENTDATA reaches getGlobalStudyData, and GETSTUDENTDAYS reaches getStudyDays.
     */
    public static final String GETGLOBALSTUDENTDATA               = "https://api.example/api/data_course_learn/getGlobalStudyData";//03.获学习看总览数据
    public static final String GETUSERSTUDYINGCOURSELIST          = "https://api.example/api/data_course_learn/getUserStudyingCourseList";//06.获学习过的课程
    public static final String GETUSERMEDAL                       = "https://api.example/api/data_course_learn/getUserMedal";//04.我的勋章
    /**
     * SETWEEKPLAN and GETWEEKPLANCONF share one inline note but are separate actions: setWeekPlan
     * and getWeekPlanConf.
     */
    public static final String SETWEEKPLAN                        = "https://api.example/api/data_course_learn/setWeekPlan";//07.设置还报告学习计划
    public static final String GETWEEKPLANCONF                    = "https://api.example/api/data_course_learn/getWeekPlanConf";//08.设置还报告学习计划
    public static final String GETWEEKPLAN                        = "https://api.example/api/data_course_learn/getWeekPlan";//05.获取周报告学习计划详情
    public static final String GETWEEKREPORTLIST                  = "https://api.example/api/data_course_learn/getWeekReportList";//09.获取周报告列表
    public static final String GETWEEKREPORT                      = "https://api.example/api/data_course_learn/getWeekReport";//10.获取周报告数据
    public static final String GETMYCLASSSTUDENTRANK              = "https://api.example/api/data_course_learn/getMyClassStudyRank";
    public static final String UPLOADPLAYTIME                     = "https://api.example/api/data_course_learn/uploadPlayTime";
    /**
     * GETUSERCURMOCKDATAINFO and GETLATELYMOCKSCORE use data_mock, while GETCURMOCKV2 and
     * GETMOCKRECORDS use question.
     */
    public static final String GETUSERCURMOCKDATAINFO             = "https://api.example/api/data_mock/getUserCurMockDataInfo";
    public static final String GETLATELYMOCKSCORE                 = "https://api.example/api/data_mock/getLatelyMockScore";
    public static final String GETCURMOCKV2                       = "https://api.example/api/question/getCurMocksV2";
    public static final String GETMOCKRECORDS                     = "https://api.example/api/question/getMockRecords";
    public static final String GETCOURSEPLAYDATA                  = "https://api.example/api/course/getCoursePlayData";
    public static final String UPDATEUSERPLAYRATIO                = "https://api.example/api/course/updateUserPlayRatio";
    /**
     * ADD_COURSETAG and DELET_COURSETAG reach addUserCourseTag and delUserCourseTag under course.
     */
    public static final String ADD_COURSETAG                      = "https://api.example/api/course/addUserCourseTag";
    public static final String DELET_COURSETAG                    = "https://api.example/api/course/delUserCourseTag";
    public static final String GETFAVKPOINTROOT                   = "https://api.example/api/fav/getFavKpointRoot";
    public static final String GETFAVIDSBYMODULE                  = "https://api.example/api/fav/getFavidsByModule";
    /**
     * GETCLASSMOCKDATA, GETMOCKUSERRANK, GETMOCKCLASSRANK and GETMOCKUSERCLASSRANK are four
     * separate data_mock actions, and GETMYCLASSRANK is a fifth.
     */
    public static final String GETCLASSMOCKDATA                   = "https://api.example/api/data_mock/getClassMockData";
    public static final String GETMOCKUSERRANK                    = "https://api.example/api/data_mock/getMockUserRank";
    public static final String GETMOCKCLASSRANK                   = "https://api.example/api/data_mock/getMockClassRank";
    public static final String GETMOCKUSERCLASSRANK               = "https://api.example/api/data_mock/getMockUserClassRank";
    /**
     * GETMOCKMETA is under question and GETABSENTMOCKS is under data_mock.
     */
    public static final String GETMOCKMETA                        = "https://api.example/api/question/getMockMeta";
    public static final String GETABSENTMOCKS                     = "https://api.example/api/data_mock/getAbsentMocks";




    //模块更新相应记录相关
    public static final String REPORTOLPORTIONSTATUS              = "https://api.example/api/col_common/reportOLModuleStatus";//11.更新课程模块处理
    /**
     * GETOLPORTIONLIST reaches getOLModulesList, and REPORTOLPORTIONSTATUS above reaches
     * reportOLModuleStatus. The word Portion appears only in the field names.
     */
    public static final String GETOLPORTIONLIST                   = "https://api.example/api/col_common/getOLModulesList";//12.获取课利的所有模块
    public static final String GETOLUSERDID                       = "https://api.example/api/col_common/getOLUserDid";//13.获取自己已经做对的题目
    /**
     * ADDOLFAV and REMOVEOLFAV are the col_common favourite pair. They are separate from the
     * fav-service favourite fields.
     */
    public static final String ADDOLFAV                           = "https://api.example/api/col_common/addOLFav";//14.添加收藏
    public static final String REMOVEOLFAV                        = "https://api.example/api/col_common/removeOLFav";//15.删除收藏
    /**
     * GETOLITERMS is the only qal action in this col_common block.
     */
    public static final String GETOLITERMS                        = "https://api.example/api/qal/getOlItems";//04.获取答疑root，sub通用接口
    public static final String GETOLKPOINTIDSUSERID               = "https://api.example/api/col_common/getOLKpointIdsUserdid";//11.顺着知识点路径获取截止到知识点的所有用户做对的知识点
    public static final String REPORTOLKPOINTRESULT               = "https://api.example/api/col_common/reportOLKpointResult";//12.检测记录上报
    public static final String GETOLRECURSIVELY                   = "https://api.example/api/col_common/getOLRecursively";//22.任意分类下递归获取层级结构（包含作答信息）
    public static final String GETOLFAVROOTLIST                   = "https://api.example/api/col_common/getOLFavRootList";//20.获取收藏测试题的通用层级关系
    /**
     * GETOLTRIAILIST reaches col_common/getOLTrialList.
     */
    public static final String GETOLTRIAILIST                     = "https://api.example/api/col_common/getOLTrialList";//21.获取模块的试听信息
    public static final String GETOLFAVITEMS                      = "https://api.example/api/col_common/getOLFavItems";//19.根据端点查询收藏列表


    //学习路径部分
    public static final String GETOUTLINESUBLIST                 = "https://api.example/api/xy/getOutlineSubList";
    /**
     * The learning-path group mixes six services: xy, vip, drill, outline, fav and qal.
     */
    public static final String GETVIPSUBMODULELIST               = "https://api.example/api/vip/getVipSubModuleList";
    public static final String GETUSERDEFAULTTAGLIST             = "https://api.example/api/xy/getUserDefaultTagList";
    /**
     * GETKPOINTIDUSERDID uses drill. Its col_common counterpart by action name is
     * GETOLKPOINTIDSUSERID.
     */
    public static final String GETKPOINTIDUSERDID                = "https://api.example/api/drill/getKpointIdsUserdid";
    public static final String REPORTKPOINTRESULT                = "https://api.example/api/drill/reportKpointResult";
    public static final String REPORTDRILLCOMPLETE               = "https://api.example/api/drill/reportDrillComplete";
    public static final String ADDDRILLFAV                       = "https://api.example/api/drill/addDrillFav";
    /**
     * OBTAIN_LINE reaches outline/getRootOutline, and OBTAIN_CHAPTE reaches outline/getSubOutline.
     */
    public static final String OBTAIN_LINE                       = "https://api.example/api/outline/getRootOutline";
    /**
     * Question favourites are added and removed under fav, and qal items under qal. Each pair is
     * two separate actions.
     */
    public static final String ADDFAVQUESTION                    = "https://api.example/api/fav/addFavQuestion";
    public static final String REMOVEFAVQUESTION                 = "https://api.example/api/fav/removeFavQuestion";
    public static final String ADDFAVQAL                         = "https://api.example/api/qal/addFavQAL";
    public static final String REMOVEFAVQAL                      = "https://api.example/api/qal/removeFavQAL";


    /**
     * MODIFY_PASS reaches changePassByCode, and GETAREAID reaches getSubAreaList. Both are user
     * actions.
     */
    public static final String MODIFY_PASS                       = "https://api.example/api/user/changePassByCode";
    public static final String REGISTER                          = "https://api.example/api/user/register";
    public static final String GETAREAID                         = "https://api.example/api/user/getSubAreaList";
    /**
     * JIANCHA_TOKEN reaches user/checkToken.
     */
    public static final String JIANCHA_TOKEN                     = "https://api.example/api/user/checkToken";
    /**
     * USER_TYPE reaches getUserSettingDict. GETUSERSETTINGARRV2 is a separate settings read, and
     * MODIFY_USER updates settings.
     */
    public static final String USER_TYPE                         = "https://api.example/api/user/getUserSettingDict";
    /**
     * MODIFY_ADDRESSS_SORT1 reaches updateAddressOrders, and MODIFY_ADDRESSS_SORT2 reaches
     * getUserAddresses. Add, update and delete address follow as separate user actions.
     */
    public static final String MODIFY_ADDRESSS_SORT1             = "https://api.example/api/user/updateAddressOrders";
    public static final String MODIFY_ADDRESSS_SORT2             = "https://api.example/api/user/getUserAddresses";
    public static final String ADD_ADDRESS                       = "https://api.example/api/user/addAddress";
    public static final String MODIFY_ADDRESS                    = "https://api.example/api/user/updateAddress";
    public static final String DELET_ADDRESS                     = "https://api.example/api/user/deleteAddress";
    public static final String GETUSERSETTINGARRV2               = "https://api.example/api/user/getUserSettingArrV2";

    public static final String GETCOURSEZHIBOPROMOTELIST         = "https://api.example/api/course/getCourseZhiboPromoteList";//得到推荐正在直播和预告几天内的课程
    /**
     * UPDATE_USER reaches user/update, which is separate from MODIFY_USER's updateUserSetting.
     */
    public static final String UPDATE_USER                       = "https://api.example/api/user/update";
    public static final String UPDATE_USERPLAY                   = "https://api.example/api/course/updateUserPlay";
    /**
     * The day and month calendar fields reach courseDailyCalendar and courseMonthlyCalendar.
     */
    public static final String OBTAIN_COURSEDAILY                = "https://api.example/api/course/courseDailyCalendar";
    public static final String OBTAIN_COURSEMONTH                = "https://api.example/api/course/courseMonthlyCalendar";
    public static final String OBTAIN_COURSE                     = "https://api.example/api/course/getCourse";
    public static final String OBTAIN_CHAPTE                     = "https://api.example/api/outline/getSubOutline";
    /**
     * SENDMOBILECODE uses the promotion service. CHANGEGROUP, GETGROUPSSEALING and the group
     * fields below use promote, a different segment.
     */
    public static final String  SENDMOBILECODE                   = "https://api.example/api/promotion/sendMobileCode";
    public static final String  CHANGEGROUP                      = "https://api.example/api/promote/changeGroup";
    public static final String GETGROUPSSEALING                  = "https://api.example/api/promote/getGroupsSealing";
    public static final String GETMYGROUP                        = "https://api.example/api/promote/getMyGroup";//04.开团



    public static final String UPDATEQUESTIONPOST                = "https://api.example/api/xy/updateQuestionPost";
    /**
     * GENERATEGROUP and GETGROUPINFO are promote actions that create a group and read one.
     */
    public static final String  GENERATEGROUP                    = "https://api.example/api/promote/generateGroup";//03.生成拼团
    public static final String  GETGROUPINFO                     = "https://api.example/api/promote/getGroupInfo";//04.根据code查询拼团信息
    public static final String  GETFAVQUESTIONS                  = "https://api.example/api/fav/getFavQuestions";//06.获取收藏测试题列表
    public static final String  GETFAVQUESTIONSROOT              = "https://api.example/api/fav/getFavQuestionsRoot";//07.收藏测试题层级关系
    /**
     * GETFAVQUESTIONSROOT and GETFAVQUESTIONSROOTV2 carry the same note but reach different
     * actions under fav.
     */
    public static final String  GETFAVQUESTIONSROOTV2            = "https://api.example/api/fav/getFavQuestionsRootV2";//07.收藏测试题层级关系
    public static final String  GETFAVKPOINTS                    = "https://api.example/api/fav/getFavKpoints";//7.获取收藏知识点列表
    public static final String  REMOVEFAVKPOINT                  = "https://api.example/api/fav/removeFavKpoint";//02.删除收藏知识点
    /**
     * REMOVEFAVCOURSE and REMOVEFAVCOURSEBYFAVIDS share inline number 10 but reach different fav
     * actions.
     */
    public static final String  GETFAVCOURSE                     = "https://api.example/api/fav/getFavCourses";//08.获取收藏课程列表
    public static final String  GETFAVCOURSEROOT                 = "https://api.example/api/fav/getFavCourseRoot";//09.收藏课程层级关系删除收藏知识点
    public static final String  REMOVEFAVCOURSE                  = "https://api.example/api/fav/removeFavCourse";//10.根据收藏Id删除
    public static final String  REMOVEFAVCOURSEBYFAVIDS          = "https://api.example/api/fav/removeFavCourseByFavIds";//10.根据收藏Favids删除
    /**
     * GETFAVIDSBYIDS reaches getFavidsByQuestionIds. GETFAVIDSBYSOURCEIDS and the earlier
     * GETFAVIDSBYMODULE are separate lookups.
     */
    public static final String  GETFAVIDSBYIDS                   = "https://api.example/api/fav/getFavidsByQuestionIds";//12.根据questionid获取favid
    public static final String  GETFAVIDSBYSOURCEIDS             = "https://api.example/api/fav/getFavidsBySourceids";//12.根据sourceid获取favid
    /**
     * Error-question lists, root, sub-root and remove are four separate fav actions.
     */
    public static final String  GETERRORQUESTIONSLIST            = "https://api.example/api/fav/getErrorQuestionsList";//01.获取错题集列表
    public static final String  GETERRORQUESTIONSROOT            = "https://api.example/api/fav/getErrorQuestionsRoot";//02.错题集层级关系
    public static final String  REMOVEERROR                      = "https://api.example/api/fav/removeError";//03.删除错题集
    public static final String  GETERRORQUESTIONSUBROOT          = "https://api.example/api/fav/getErrorQuestionsSubRoot";//02.错题集层级关系
    /**
     * GETFAVQALROOT, GETFAVQALLIST and GETHOT are qal actions.
     */
    public static final String  GETFAVQALROOT                    = "https://api.example/api/qal/getFavQALRoot";//02.获取答疑的层级关系
    public static final String  GETFAVQALLIST                    = "https://api.example/api/qal/getFavQALList";//03.获取答疑列表
    public static final String  GETHOT                           = "https://api.example/api/qal/getHot";//10.获取精华问答
    /**
     * The notice-tab fields (list, mark read, sync and module read) are four separate notice
     * actions.
     */
    public static final String GETNOTICELIST                     = "https://api.example/api/notice/getNoticeList";//01.动态tab列表
    public static final String SETNOTICEREAD                     = "https://api.example/api/notice/setNoticeRead";//02.动态tab内容设置为已读
    public static final String SYNCNOTICE                        = "https://api.example/api/notice/syncNotice";//03.动态tab内通知同步
    public static final String SETMODULENOTICEREAD               = "https://api.example/api/notice/setModuleNoticeRead";//04.点击某模块的Tab




    /**
     * Praise ids are looked up by post id here and by comment ids two lines down, through two
     * separate xy actions.
     */
    public static final String GETPRAISECOMMENTIDSBYPOSTID = "https://api.example/api/xy/getPraiseCommentidsByPostId";//12.获取视频是否点过赞
    public static final String REMOVEFAVPOST               = "https://api.example/api/xy/removeFavPost";//06.取消收藏
    public static final String GETPRAISECOMMENTIDSBYCOMMENTIDS = "https://api.example/api/xy/getPraiseCommentidsByCommentIds";//16.批量获取评论点赞id
    /**
     * GETCOURSEPLAYPOSITION reaches course/getCoursePlayPosition.
     */
    public static final String GETCOURSEPLAYPOSITION            = "https://api.example/api/course/getCoursePlayPosition";

    /**
     * REMOVEVIPPRAISE reaches daka/removePraise, and REMOVEPRAISE reaches qal/removePraise.
     */
    public static final String REMOVEVIPPRAISE               = "https://api.example/api/daka/removePraise";//取消作业点赞

}

/*
 * Holds the server base addresses and the relative request paths the app sends to its API. No
 * relative path starts with a slash. Names ending in Prefix end with one, so text appended to them
 * becomes the next path segment. commonAppVersionLatest already carries a query string
 * (osType=10), so any further parameters must be joined with & rather than ?. Every field is
 * public static and not final, so any code can reassign a path at run time and all readers see the
 * change.
 */
package app.util;

public class ApiPaths {

    /**
     * The API's address. The system property app.api.base points the app at another server (the
     * backend stand-in of the tests and the start command); both API hosts then go there.
     */
    public static String baseUrl = System.getProperty("app.api.base", "https://www.readerapp.example/api/");
    /**
     * Reads the same app.api.base key as baseUrl. Setting it sends both hosts to one server;
     * without it they keep their two different default hosts.
     */
    public static String bookappBaseUrl = System.getProperty("app.api.base", "https://www.bookapp.example/api/");

    /**
     * The portal group covers sign-in, sign-out, password reset and third-party accounts. Strings
     * such as onkeylogin are sent exactly as written, so editing their spelling changes the
     * request path.
     */
    public static String portalLogout = "app/portal/logout";
    /**
     * A single segment with no app/ or common/ group. SmsCodeSender.sendSmsCode sends its
     * verification-code request here.
     */
    public static String smsPath = "sms";
    public static String portalOnekeyLogin = "app/portal/onkeylogin";
    /**
     * Suffixes such as .do and .json are part of the path and are sent as written; suffixed and
     * plain paths are mixed within the same groups.
     */
    public static String commonGetPhone = "common/getPhone.do";

    public static String portalForgetPwd = "app/portal/forgetpwd";
    public static String portalSmsLogin = "app/portal/smslogin";

    public static String oldPhoneCheck = "app/my/oldPhoneCheck.do";
    public static String newPhoneCheck = "app/my/newPhoneCheck.do";
    /**
     * Binding lives under usersetting/bind, while the matching unbind path is myUserSettingUnbind
     * further down.
     */
    public static String usersettingBind = "app/my/usersetting/bind";
    public static String portalPasswordLogin = "app/portal/passwordlogin";
    public static String portalCheck = "app/portal/check";
    public static String portalThirdPartyLogin = "app/portal/thirdpartylogin";
    /**
     * Third-party login and registration are separate paths, not one path with a flag.
     */
    public static String portalThirdPartyRegist = "app/portal/thirdpartyregist";

    // ============================教学管理===================================
    public static String commonHuaweiCloudObsAk = "common/huaweicloud/obsAk"; // 华为云Code
    /**
     * Each teaching path has a study counterpart with the same ending under app/study, so the
     * teacher and student versions of a request differ only in their second segment.
     */
    public static String teachingReportTotal = "app/teaching/report/total";         // 院校报告-总体统计
    public static String teachingReportBookList = "app/teaching/report/booklist";
    public static String teachingReportDetail = "app/teaching/report/detail";

    /**
     * Paged digital-book list for the teaching side; studyDbookPageList is the student equivalent.
     */
    public static String teachingDbookPageList = "app/teaching/dbook/pagelist";

    public static String teachingClassesTotal = "app/teaching/classes/total";
    public static String teachingClassesClassList = "app/teaching/classes/classlist";
    public static String teachingClassesBookList = "app/teaching/classes/booklist";
    public static String teachingClassesStudentList = "app/teaching/classes/studentlist";
    /**
     * The only class-management path here that changes data; the other classes paths only list or
     * total.
     */
    public static String teachingClassesRemoveStudent = "app/teaching/classes/removestudent";
    public static String teachingTaskPageList = "app/teaching/task/taskpagelist";
    public static String teachingTaskBookList = "app/teaching/task/booklist";
    public static String teachingTaskDetail = "app/teaching/task/taskdetail";
    public static String teachingDiscussBookList = "app/teaching/discuss/booklist";
    public static String teachingDiscussAllPageList = "app/teaching/discuss/allpagelist";
    public static String teachingDiscussMyCreatePageList= "app/teaching/discuss/mycreatepagelist";
    public static String teachingDiscussMyReplyPageList = "app/teaching/discuss/myreplypagelist";
    /**
     * Ends in a slash, so the value appended after it forms the last segment; for example,
     * appending 42 gives app/teaching/discuss/addmsg/42.
     */
    public static String teachingDiscussAddMsgPrefix = "app/teaching/discuss/addmsg/";
    public static String teachingDiscussDeleteDiscussPrefix = "app/teaching/discuss/deletediscuss/";
    public static String teachingDiscussDeleteMsgPrefix = "app/teaching/discuss/deletemsg/";
    /**
     * No trailing slash, so parameters for this list are not appended to the path.
     */
    public static String teachingDiscussMsgList = "app/teaching/discuss/msglist";

    // ============================学生学习===================================
    public static String studyReportTotal = "app/study/report/total";
    /**
     * Same shape as the teaching report paths, under app/study.
     */
    public static String studyReportBookList = "app/study/report/booklist";
    public static String studyReportDetail = "app/study/report/detail";

    public static String studyDbookPageList = "app/study/dbook/pagelist";
    /**
     * Join and leave are two separate paths, not one toggle.
     */
    public static String studyDbookJoinClass = "app/study/dbook/joinclass";
    public static String studyDbookLeaveClass = "app/study/dbook/leaveclass";

    /**
     * The student task group mirrors the teaching task group: page list, book list and detail.
     */
    public static String studyTaskPageList = "app/study/task/taskpagelist";
    public static String studyTaskBookList = "app/study/task/booklist";
    public static String studyTaskDetail = "app/study/task/taskdetail";
    public static String studyDiscussBookList = "app/study/discuss/booklist";
    public static String studyDiscussAllPageList = "app/study/discuss/allpagelist";
    public static String studyDiscussMyCreatePageList = "app/study/discuss/mycreatepagelist";
    public static String studyDiscussMyReplyPageList = "app/study/discuss/myreplypagelist";
    /**
     * Same appending rule as the teaching discuss prefixes: the appended value becomes the final
     * segment under app/study/discuss/addmsg/.
     */
    public static String studyDiscussAddMsgPrefix = "app/study/discuss/addmsg/";
    public static String studyDiscussDeleteDiscussPrefix="app/study/discuss/deletediscuss/";
    public static String studyDiscussDeleteMsgPrefix = "app/study/discuss/deletemsg/";
    public static String studyDiscussMsgList = "app/study/discuss/msglist";

    /**
     * Each note view has both a ...pagelist path and a ...list path. They are distinct routes, so
     * replacing one with the other changes which endpoint is called.
     */
    public static String teachingNoteMyCreatePageList = "app/teaching/note/mycreatenotepagelist";
    public static String teachingNoteMyCreateNoteList = "app/teaching/note/mycreatenotelist";
    public static String teachingNoteClassNotePageList = "app/teaching/note/classnotepagelist";
    public static String teachingNoteClassNoteList = "app/teaching/note/classnotelist";
    public static String teachingNoteTeacherNotePageList = "app/teaching/note/teachernotepagelist";

    // 学生笔记分享
    public static String studyNoteMyCreatePageList = "app/study/note/mycreatenotepagelist";
    public static String studyNoteMyCreateNoteList = "app/study/note/mycreatenotelist";
    /**
     * Only the study note group has a booklist path; the teaching note group above has none.
     */
    public static String studyNoteBookList = "app/study/note/booklist";
    public static String studyNoteClassNotePageList = "app/study/note/classnotepagelist";
    public static String studyNoteClassNoteList = "app/study/note/classnotelist";
    public static String studyNoteTeacherNotePageList = "app/study/note/teachernotepagelist";

    /**
     * Teacher counterpart of studyExercisesTestPaperPageList.
     */
    public static String teachingExercisesTestPaperPageList = "app/teaching/exercises/testpaperpagelist";
    // 学生练习
    public static String studyExercisesTestPaperPageList = "app/study/exercises/testpaperpagelist";

    // 学生资源
    public static String studyResourcePageList = "app/study/resource/resourcepagelist";
    /**
     * Ends with a slash, so the resource key appended after it forms the last segment.
     */
    public static String studyResourceGetByIdPrefix = "app/study/resource/getbyresourceid/";
    // 老师资源
    public static String teachingResourcePageList = "app/teaching/resource/resourcepagelist";
    // 店铺活动直播
    public static String teachingLiveApplicationPageList = "app/teaching/live/teach/applicationpagelist"; // 开课申请列表
    /**
     * Teaching live paths split into teach/ and study/ subgroups under app/teaching/live.
     */
    public static String teachingLiveHistoryPageList = "app/teaching/live/teach/historypagelist"; // 历史直播
    public static String teachingLiveNewApplication = "app/teaching/live/teach/newapplication";  // 新增开课申请
    public static String teachingLivePageList = "app/teaching/live/teach/pagelist";  // 店铺课程列表
    /**
     * Different from studyLivePageList, which sits under app/study/live rather than
     * app/teaching/live/study.
     */
    public static String teachingLiveStudyPageList = "app/teaching/live/study/pagelist"; // 学生端直播 （我的直播）
    public static String teachingLiveStudyAddTo = "app/teaching/live/study/addto"; // 加入直播间
    public static String teachingLiveStudyRemoveFrom = "app/teaching/live/study/removefrom"; // 退出直播间

    // 学生端直播
    public static String studyLivePageList = "app/study/live/pagelist";
    /**
     * Add and remove under app/study/live mirror the teachingLiveStudy pair under
     * app/teaching/live/study.
     */
    public static String studyLiveAddTo = "app/study/live/addto";
    public static String studyLiveRemoveFrom = "app/study/live/removefrom";

    /**
     * Sits directly under app/ with a .do suffix, outside every feature group.
     */
    public static String activityDetail = "app/activityDetail.do";
    // 订单
    public static String myOrderAllList = "app/my/orderAllList.do";
    /**
     * Order list and order creation are separate paths, both suffixed .do.
     */
    public static String myOrderCreate = "app/my/orderCreate.do";
    // 消息
    public static String myMessageList = "app/my/message/list";
    public static String myMessageUnread = "app/my/message/unread";
    /**
     * Ends in a slash for a single message's key, while myMessageReadAll marks everything with no
     * appended segment.
     */
    public static String myMessageReadPrefix = "app/my/message/read/";
    public static String myMessageReadAll = "app/my/message/readall";
    public static String myCommodityList = "app/my/commodityList.do";
    // 优惠券
    public static String myCouponList = "app/my/couponList.json";
    /**
     * The .json paths in this block are distinct routes from the .do ones next to them.
     */
    public static String myExchangeMember = "app/my/exchangeMember.json";
    public static String myGetAgentIntention = "app/my/getAgentIntention.json";
    public static String myVvifMemberList = "app/my/vvifMemberList.json";
    public static String myAgentIntention = "app/my/agentIntention.json";
    /**
     * Member information uses the .do suffix, unlike the .json member-list paths just above.
     */
    public static String myMember = "app/my/member.do";
    // 教师资格认证更新
    public static String myTeacherAuthUpdate = "app/my/teacherauth/update";
    /**
     * Get and update for teacher authentication are separate paths in the same group.
     */
    public static String myTeacherAuthGet = "app/my/teacherauth/get";

    // 修改密码
    public static String myUserSettingResetPassword = "app/my/usersetting/resetpassword";

    //===========系统配置==============
    public static String commonSysconfList = "common/sysconf/list";
    // 最新版本信息
    public static String commonAppVersionLatest = "common/appversion/latest?osType=10";

    // 读书社专业页
    public static String homepageSectionList = "app/homepage/sectionlist";
    /**
     * Each homepage section kind (book, school, live) has its own sectiondetail path.
     */
    public static String homepageSectionDetailBookList = "app/homepage/sectiondetail/booklist";
    public static String homepageSchoolPageList = "app/homepage/schoolpagelist";
    public static String homepageSectionDetailSchoolList = "app/homepage/sectiondetail/schoollist";
    public static String homepageLiveList = "app/homepage/livelist";
    public static String homepageSectionDetailLiveList = "app/homepage/sectiondetail/livelist";
    /**
     * Ends in a slash, so the banner key appended after it forms the final segment.
     */
    public static String homepageBannerPrefix = "app/homepage/banner/";
    public static String homepageSchoolBookList = "app/homepage/school/book/list";

    // 手机端课程
    public static String myCollectionList = "app/my/collection/list";    // 我的收藏
    /**
     * Collection and correction lists share the app/my prefix but are distinct routes.
     */
    public static String myCorrectionList = "app/my/correction/list";    // 勘误资源
    public static String myUserSettingGet = "app/my/usersetting/get";
    public static String myUserSettingUpdate = "app/my/usersetting/update";
    public static String myUserSettingDelete = "app/my/usersetting/delete";
    public static String myUserSettingUnbind = "app/my/usersetting/unbind";

    /**
     * Activation, and the activeCheck paths below, live under different groups: app/dbook/ and
     * directly under app/.
     */
    public static String dbookActive = "app/dbook/active";  // 激活
    public static String activeCheck = "app/activeCheck.do";
    public static String dbookAddLearn = "app/dbook/addlearn";  //  对书进行开始学习
    /**
     * Ends in a slash; the book key appended after it names the book being checked.
     */
    public static String dbookActiveCheckPrefix = "app/dbook/activeCheck/";
    public static String dbookCollectionCommit = "app/dbook/collection/commit";
    public static String dbookCollectionPrefix = "app/dbook/collection/"; // 收藏
    public static String dbookRequest = "app/dbook/request";// 请求订阅码
    /**
     * Request check follows the same appending rule as dbookActiveCheckPrefix.
     */
    public static String dbookRequestCheckPrefix = "app/dbook/requestCheck/";
    /**
     * Hot-update check sits directly under app/ with a .do suffix.
     */
    public static String hotUpdateCheck = "app/hotUpdateCheck.do";  // 判断APP 热更新用

    // dbook 图书
    public static String dbookCategoryList = "app/dbook/category/list";
    /**
     * The paths from here down are the book catalogue and reader group.
     */
    public static String dbookHotSearchKey = "app/dbook/hotsearchkey";
    public static String dbookList = "app/dbook/list";
    /**
     * The bare book prefix; appending a key gives app/dbook/ followed by that key.
     */
    public static String dbookPrefix = "app/dbook/";
    public static String dbookPreviewPrefix = "app/dbook/preview/";
    /**
     * Reader paths start with dbook/ and have no app/ segment, unlike the catalogue paths just
     * above.
     */
    public static String dbookReaderReadArticlePrefix = "dbook/reader/read/article/";
    public static String dbookReaderReadSearch = "dbook/reader/read/search";
    public static String dbookReaderMarkList = "dbook/reader/mark/list";
    public static String dbookReaderMarkAdd = "dbook/reader/mark/add";
    /**
     * Mark add and mark list are fixed paths, while this prefix takes an appended segment.
     */
    public static String dbookReaderMarkPrefix =  "dbook/reader/mark/";
    /**
     * Holds the same string as dbookReaderNotePrefix. The two fields are separate, so reassigning
     * one leaves the other unchanged.
     */
    public static String dbookReaderNoteBasePrefix = "dbook/reader/note/";
    public static String dbookReaderNoteAdd = "dbook/reader/note/add";
    public static String dbookReaderNoteUpdate = "dbook/reader/note/update";
    public static String dbookReaderNotePrefix = "dbook/reader/note/"; // 笔记
    /**
     * The discuss prefix and the discuss answer prefix differ only by the answer/ segment.
     */
    public static String dbookReaderDiscussPrefix = "dbook/reader/discuss/"; // 讨论
    public static String dbookReaderDiscussAnswerPrefix = "dbook/reader/discuss/answer/";
    public static String dbookReaderDiscussAdd = "dbook/reader/discuss/add";
    public static String dbookReaderDiscussUpdate = "dbook/reader/discuss/update";
    public static String dbookReaderDiscussAnswerAdd = "dbook/reader/discuss/answer/add";
    /**
     * Correction submission has only an add path in this group.
     */
    public static String dbookReaderCorrectAdd = "dbook/reader/correct/add";

    /**
     * These two payment notify addresses are full URLs rather than relative paths, so the
     * app.api.base property does not redirect them.
     */
    public static String alipayNotifyUrl = "https://www.service.example/api/alipay/notify.do";     // 支付宝支付
    public static String wxpayNotifyUrl = "https://www.service.example/api/wxpay/notify.json";       // 微信支付


    /**
     * Live paths start with live/ and have no app/ segment.
     */
    public static String liveInvite = "live/invite";
    public static String livePrefix = "live/";

    /**
     * The knowledge paths are a plain variant and a Limit variant, both .do.
     */
    public static String knowledgeMyOwn = "app/knowledge/myOwn.do";
    public static String knowledgeMyOwnLimit = "app/knowledge/myOwnLimit.do";
}

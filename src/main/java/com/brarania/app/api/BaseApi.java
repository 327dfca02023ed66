/*
 * Holds one static wrapper per backend call. Each wrapper hands HttpUtils a fixed relative path,
 * plus a JSON string or a list of paths where the call needs one, together with the caller's
 * Callback. Results therefore arrive through that callback, never as a return value. getOrderCount
 * and getAllServiceOrderByType choose their endpoint from the logged-in role, so
 * Constants.sAccountBean must be set before either runs. Ids in paths are joined by plain string
 * concatenation.
 */
package com.brarania.app.api;

import com.brarania.app.config.Constants;
import com.brarania.app.util.HttpUtils;
import com.brarania.app.util.ToolUtils;

import java.util.List;

//API (多数页面)

public class BaseApi {

    //用户登录 api
    public static void userLogin(String json, Callback callback) {
        // The caller builds the login JSON; this method only picks the endpoint and passes the
        // callback through.
        HttpUtils.post("/account/login", json, callback);
    }

    //启动欢迎页
    public static void welcome(String json, Callback callback) {
        HttpUtils.post("/appAd/queryOpenAppAd", json, callback);
    }

    //修改密码api
    public static void resetPassword(String json, Callback callback) {
        HttpUtils.post("/account/resetPassword", json, callback);
    }

    //修改账户名称
    public static void updateAccountInfo(String json, Callback callback) {
        HttpUtils.post("/account/updateAccountInfo", json, callback);
    }

    //添加业主
    public static void addOwner(String json, Callback callback) {
        HttpUtils.post("/distributor/registerProprietorInfo", json, callback);
    }

    //指定压力员
    public static void addForeman(String json, Callback callback) {
        HttpUtils.post("/account/assignForeman", json, callback);
    }

    //业主列表
    public static void getOwnerList(Callback callback) {
        // Takes nothing but the callback, so the GET carries no filter or paging of its own.
        HttpUtils.get("/distributor/getProprietorList", callback);
    }


    //上报启动页广告图点击事件
    public static void appAd(Integer id,Callback callback) {
        // Concatenation makes the id the last path segment, so 12 gives /appAd/clickAppAd/12. A
        // null Integer becomes the text "null".
        HttpUtils.get("/appAd/clickAppAd/"+id, callback);
    }

    //经销商查询
    public static void getDistributorList(String json, Callback callback) {
        HttpUtils.post("/account/getDistributorList", json, callback);
    }

    //压力员列表获取api
    public static void getForemanList(Callback callback) {
        HttpUtils.get("/distributor/getForemanList", callback);
    }

    //查询经销商关注压力员列表api
    public static void getFavoriteForemanList(String json, Callback callback) {
        HttpUtils.post("/distributor/getFavoriteForemanDetail", json, callback);
    }

    //经销商收藏压力员(更新操作)api
    public static void updateFavoriteForeman(String json, Callback callback) {
        HttpUtils.post("/distributor/updateFavoriteForeman", json, callback);
    }

    //搜索压力员api
    public static void searchForeman(String json, Callback callback) {
        // Search goes to the getForemanDetail path, and the search terms travel inside the
        // caller's JSON.
        HttpUtils.post("/distributor/getForemanDetail", json, callback);
    }

    //查询督察名下压力员
    public static void getPressureorList(Callback callback) {
        HttpUtils.get("/supervisor/getPressureorList", callback);
    }

    //绑定服务卡
    public static void bindServiceCard(String json, Callback callback) {
        HttpUtils.post("/distributor/registerServiceCard", json, callback);
    }

    //督察：修改服务卡
    public static void updateServiceCard(String json, Callback callback) {
        HttpUtils.post("/supervisor/updateServiceCard", json, callback);
    }

    //查询经销商绑定的服务卡
    public static void getUnbindServiceCards(String json, Callback callback) {
        HttpUtils.post("/distributor/getDistributorBindServiceCard", json, callback);
    }

    //查询各类服务卡数目
    public static void getOrderCount(Callback callback) {
        //压力员
        if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
            // The pressureor role is tested first, so it wins even for an account that
            // ToolUtils.canManage() would also accept. A null sAccountBean throws here before any
            // request is made.
            HttpUtils.get("/pressureor/getAllOrderCount", callback);
        }
        //管理员
        else if (ToolUtils.canManage()) {
            // Reached only by non-pressureor accounts that ToolUtils.canManage() accepts.
            HttpUtils.get("/supervisor/getAllOrderCount", callback);
        }
        //经销商
        else {
            // Every other role falls through to the distributor count. Unlike its two siblings,
            // this path carries a pubToken query parameter.
            HttpUtils.get("/distributor/getAllOrderCount?pubToken=", callback);
        }
    }

    //可申请卡数量
    public static void getAvailableCardCount(Callback callback) {
        HttpUtils.get("/distributor/getAvailableCardCount", callback);
    }


    //消息,公告
    public static void getXiaoXi(String json, Callback callback) {
        HttpUtils.post("/appNotice/queryPageNewsList", json, callback);
    }

    //获取消息内容,公告内容
    public static void getNeiRong(long id, Callback callback) {
        // A long id such as 42 yields /appNotice/getAppNotice/42.
        HttpUtils.get("/appNotice/getAppNotice/" + id, callback);
    }


    //绑定推送设备token
    public static void getBangDing(String json, Callback callback) {
        HttpUtils.post("/appPushToken/addDeviceToken", json, callback);
    }

    //查询用户详细信息
    public static void getAccountDetailInfo(Callback callback) {
        HttpUtils.get("/account/getAccountDetailInfo", callback);
    }

    //查询用户奖励状态
    public static void getUserRewardStatus(Callback callback) {
        HttpUtils.get("/reward/getUserRewardStatus", callback);
    }

    //经销商申请服务卡
    public static void applyServiceCard(Callback callback) {
        // The method takes no data from the caller, so the path alone selects the action.
        HttpUtils.post("/distributor/applyServiceCard", "", callback);
    }


    //按角色分类型查询服务单
    public static void getAllServiceOrderByType(String json, Callback callback) {
        //压力员
        if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
            // Uses the same role order as getOrderCount, so for the same account state the counts
            // and the lists come from the same role's endpoints.
            HttpUtils.post("/pressureor/getAllOrderByType", json, callback);
        }
        //管理员
        else if (ToolUtils.canManage()) {
            HttpUtils.post("/supervisor/getAllOrderByType", json, callback);
        }
        //经销商
        else {
            // Distributors query service cards by type under their own path name, while the other
            // two roles query orders.
            HttpUtils.post("/distributor/getAllServiceCardByType", json, callback);
        }
    }


    //服务卡下单
    public static void orderServiceCard(String json, Callback callback) {
        HttpUtils.post("/common/orderServiceCard", json, callback);
    }

    //压力员接受分发单
    public static void acceptDispatchedOrder(String json, Callback callback) {
        HttpUtils.post("/pressureor/acceptDispatchedOrder", json, callback);
    }

    //压力员拒绝分发单
    public static void denyDispatchedOrder(String json, Callback callback) {
        // Accept and deny have the same JSON-in, callback-out shape; only the path differs.
        HttpUtils.post("/pressureor/denyDispatchedOrder", json, callback);
    }

    //督导分发
    public static void dispatchOrder(String json, Callback callback) {
        HttpUtils.post("/supervisor/dispatchOrder", json, callback);
    }

    //督导拒绝
    public static void denyOrder(String json, Callback callback) {
        HttpUtils.post("/supervisor/denyOrder", json, callback);
    }

    //压力员重新分发
    public static void reDispatchedOrder(String json, Callback callback) {
        HttpUtils.post("/pressureor/reDispatchedOrder", json, callback);
    }

    //压力员恢复订单
    public static void restoreOrder(String json, Callback callback) {
        HttpUtils.post("/pressureor/restoreOrder", json, callback);
    }

    //督导审核
    public static void reviewOrder(String json, Callback callback) {
        // The review call maps to the acceptUnverifyOrder endpoint.
        HttpUtils.post("/supervisor/acceptUnverifyOrder", json, callback);
    }

    //查询压检报告详情（reportId）
    public static void getServiceReport(long recordId, Callback callback) {
        // The record id goes into the path of a POST rather than a GET query.
        // getReportDetailImages and getNotes below follow the same pattern.
        HttpUtils.post("/common/getPressureReportDetail/" + recordId, "", callback);
    }

    //查询报告上传图片详情（reportId）
    public static void getReportDetailImages(long recordId, Callback callback) {
        HttpUtils.post("/common/getReportDetailImages/" + recordId, "", callback);
    }

    //根据reportId查询备注
    public static void getNotes(long recordId, Callback callback) {
        HttpUtils.post("/common/getNotes/" + recordId, "", callback);
    }

    //查询选项数据
    public static void getOptions(Callback callback) {
        HttpUtils.get("/common/getOptions/", callback);
    }

    //上传报告图片
    public static void upload(List<String> paths, Callback callback) {
        // Passes the whole list to HttpUtils.upload in a single call; how the files are packed is
        // decided there.
        HttpUtils.upload("/upload/uploadReportImg", paths, callback);
    }

    //更新报告图片信息
    public static void updateReportImgInfo(String json, Callback callback) {
        // Image metadata is sent in a request of its own, separate from the file upload in
        // upload().
        HttpUtils.post("/upload/updateReportImgInfo", json, callback);
    }

    //七牛获取token
    public static void retrieveQiniuToken(Callback callback) {
        // Requests an upload token for Qiniu storage; the token arrives through the callback.
        HttpUtils.post("/upload/retrieveQiniuToken", "", callback);
    }


    //压力员上传压检报告
    public static void uploadPressureReport(String json, Callback callback) {
        HttpUtils.post("/pressureor/uploadPressureReport", json, callback);
    }

    //上传用户房屋信息
    public static void uploadProprietorHouseInfo(String json, Callback callback) {
        HttpUtils.post("/pressureor/uploadProprietorHouseInfo", json, callback);
    }

    //申请审核
    public static void applyReview(String json, Callback callback) {
        HttpUtils.post("/pressureor/applyAuditWaitingOrder", json, callback);
    }

    //删除图片
    public static void deleteReportImg(String json, Callback callback) {
        HttpUtils.post("/upload/deleteReportImg", json, callback);
    }

    //查询当前积分
    public static void getRewardPoints(String json, Callback callback) {
        HttpUtils.post("/reward/getRewardPoints", json, callback);
    }

    //查询积分记录
    public static void getRewardHistroy(String json, Callback callback) {
        // The path keeps the spelling Histroy, and changing that text changes which endpoint is
        // requested.
        HttpUtils.post("/reward/getRewardHistroy", json, callback);
    }

    //查询礼品列表
    public static void getGoodsList(String json, Callback callback) {
        HttpUtils.post("/reward/getGoodsList", json, callback);
    }

    //查询兑换记录
    public static void exchangeGoodsHistory(String json, Callback callback) {
        HttpUtils.post("/reward/exchangeGoodsHistory", json, callback);
    }

    //兑换礼品
    public static void exchangeGoods(String json, Callback callback) {
        HttpUtils.post("/reward/exchangeGoods", json, callback);
    }

    //查询物流地址
    public static void getReceivingAddress(Callback callback) {
        HttpUtils.get("/reward/getReceivingAddress", callback);
    }

    //添加物流地址
    public static void addReceivingAddress(String json, Callback callback) {
        HttpUtils.post("/reward/addReceivingAddress", json, callback);
    }

    //修改物流地址
    public static void updateReceivingAddress(String json, Callback callback) {
        HttpUtils.post("/reward/updateReceivingAddress", json, callback);
    }

    //删除物流地址
    public static void deleteReceivingAddress(long id, Callback callback) {
        // Deletion is a POST with the id in the path, so 7 gives /reward/deleteReceivingAddress/7.
        HttpUtils.post("/reward/deleteReceivingAddress/" + id, "", callback);
    }

    //检测兑换码是否可用
    public static void checkExchange(String agencyId, Callback callback) {
        // The id is appended to the path without escaping, so it must not contain "/", "?" or
        // "#".
        HttpUtils.get("/reward/checkExchange/" + agencyId, callback);
    }

    //层级树
    public static void getTreeAgency(Callback callback) {
        HttpUtils.post("/account/getTreeAgencyAccount", "", callback);
    }

    //生成全景图片
    public static void createPanoImg(String json, Callback callback) {
        HttpUtils.post("/panoImg/createPanoImg", json, callback);
    }

    //查询全景图片
    public static void getPanoImg(long recordId, Callback callback) {
        // Unlike getServiceReport, this record lookup is a GET with the id in the path.
        HttpUtils.get("/panoImg/getPanoImg/" + recordId, callback);
    }

    //查询H5入口页面
    public static void getZBK(long recordId, Callback callback) {
        // Uses the post overload that takes only a path and a callback; the other post calls also
        // pass a body string.
        HttpUtils.post("/common/getH5Banner/" + recordId, callback);
    }

    //服务卡状态查询
    public static void queryServiceStatusList(String cardSerialList, Callback callback) {
        // The serial list is appended to the query as given, so its separator format and any URL
        // encoding are up to the caller.
        HttpUtils.get("/serviceCard/queryServiceStatusList?cardSerialList=" + cardSerialList, callback);
    }
}

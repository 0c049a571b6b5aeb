/*
 * Declares the backend calls as a Retrofit interface: each method maps to one HTTP GET or POST,
 * with @Query parameters sent in the URL and @Body beans serialized as the request body. Every
 * call returns an RxJava Observable of a BaseBean envelope around the payload, the shape
 * ResponseObserver unwraps by checking its code before handing on the data. Paged lists take
 * pageindex and pagesize and return a PageBean.
 */
package com.valretix.common.api;

import com.valretix.base.bean.BaseBean;
import com.valretix.base.bean.CommonItemBean;
import com.valretix.base.bean.CompanyBean;
import com.valretix.base.bean.EquipmentBean;
import com.valretix.base.bean.EquipmentReservationPostBean;
import com.valretix.base.bean.NoticeDetailBean;
import com.valretix.base.bean.PageBean;
import com.valretix.base.bean.PasswordPostBean;
import com.valretix.base.bean.RecruitmentBean;
import com.valretix.base.bean.RegisterPostBean;
import com.valretix.base.bean.ReserveBean;
import com.valretix.base.bean.SignInPostBean;
import com.valretix.base.bean.TaskDetailBean;
import com.valretix.base.bean.TaskItemBean;
import com.valretix.base.bean.TaskPostBean;
import com.valretix.base.bean.UserInfoBean;
import com.valretix.base.bean.VersionBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit resolves paths that begin with a slash against the host root, dropping any path in the
 * base URL, while paths without one, such as the password, progress, upgrade and task-detail
 * calls, are appended to the base URL's path; moving an endpoint between the two forms changes the
 * URL it hits. The request is made only when the returned Observable is subscribed. getTaskDetail
 * takes an int task id, while getTaskList filters by a string company id.
 */
public interface ApiService {

    // 获取公司列表
    @GET("/ylfapi/v1.0/valretix/company.getlist")
    Observable<BaseBean<PageBean<CompanyBean>>> getCompanyList(
            @Query("pageindex") int pageindex
            , @Query("pagesize") int pagesize)
    ;

    // 登录校验
    @POST("/ylfapi/v1.0/valretix/user.login")
    Observable<BaseBean<UserInfoBean>> login(
            @Body SignInPostBean signInPostBean
    );

    // 注册校验
    @POST("/ylfapi/v1.0/valretix/user.register")
    Observable<BaseBean<Boolean>> register(
            @Body RegisterPostBean registerPostBean
    );

    // 修改密码
    @POST("valretix/user.modify.password")
    Observable<BaseBean<Boolean>> modifyPassword(
            @Body PasswordPostBean passwordPostBean
    );

    // 申请进度查询
    @GET("valretix/progress.apply.search")
    Observable<BaseBean<Integer>> searchProgress(
            @Query("mobile") String mobile
    );

    // 获取文章列表,Bulletin:告示,Activity:活动,Policy:政策,CompanyIntroduction:入驻须知
    @GET("/ylfapi/v1.0/article/article.getlist")
    Observable<BaseBean<PageBean<CommonItemBean>>> getArticleList(
            @Query("articletype") String articletype
            , @Query("pageindex") int pageindex
            , @Query("pagesize") int pagesize
    );

    // 获取公告、活动、政策等详情
    @GET("/ylfapi/v1.0/article/article.getdetail")
    Observable<BaseBean<NoticeDetailBean>> getNoticeDetail(
            @Query("articleid") String articleid
    );

    // App更新信息
    @GET("valretix/app.upgrade.info/valretix/android")
    Observable<BaseBean<VersionBean>> getVersionInfo();

    // 提交企业招聘
    @POST("/ylfapi/v1.0/valretix/recruit.submit")
    Observable<BaseBean<Boolean>> submitRecruitment(
            @Body RecruitmentBean recruitmentBean
    );

    // 获取可预约的设备名称
    @GET("/ylfapi/v1.0/equipment/equipment.reservation.getequipmentname")
    Observable<BaseBean<List<EquipmentBean>>> getEquipmentNames();

    // 提交设备预约
    @POST("/ylfapi/v1.0/equipment/equipment.reservation.submit")
    Observable<BaseBean<Boolean>> submitEquipmentReservation(
            @Body EquipmentReservationPostBean equipmentReservationPostBean
    );

    // 获取我的预约列表
    @GET("/ylfapi/v1.0/equipment/equipment.reservation.getlist")
    Observable<BaseBean<PageBean<ReserveBean>>> getReserveList(
            @Query("pageindex") int pageindex
            , @Query("pagesize") int pagesize
    );

    // 获取任务跟踪列表
    @GET("/ylfapi/v1.0/task/task.getlist")
    Observable<BaseBean<PageBean<TaskItemBean>>> getTaskList(
            @Query("companyid") String companyid
            , @Query("pageindex") int pageindex
            , @Query("pagesize") int pagesize
    );

    // 获取任务详细
    @GET("task/task.get")
    Observable<BaseBean<TaskDetailBean>> getTaskDetail(
            @Query("taskid") int taskid
    );

    // 提交任务
    @POST("/ylfapi/v1.0/task/task.submit")
    Observable<BaseBean<Boolean>> submitTask(@Body TaskPostBean taskPostBean);
}

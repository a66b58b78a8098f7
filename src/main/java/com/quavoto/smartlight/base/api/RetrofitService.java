/*
 * Declares the Retrofit2 service interface the app uses to reach its backend. Retrofit generates
 * the implementation at runtime, and each method binds one HTTP verb and relative path to a typed
 * call. Every method returns an RxJava Observable whose item is an HttpModel wrapping that
 * endpoint's payload, so callers subscribe to send the request and read the wrapper for the
 * result. Most calls carry a body built from a Map or a model object; the rest use query strings,
 * path segments, form fields, multipart parts or headers. Several overloads share one path and
 * differ only in how the body is built.
 */
package com.quavoto.smartlight.base.api;

import com.google.gson.JsonArray;
import com.quavoto.smartlight.base.api.model.AllMeshInfo;
import com.quavoto.smartlight.base.api.model.AppManagementDevice;
import com.quavoto.smartlight.base.api.model.AppQueryDeviceSortResult;
import com.quavoto.smartlight.base.api.model.FeedBackInfo;
import com.quavoto.smartlight.base.api.model.FileInfo;
import com.quavoto.smartlight.base.api.model.GroupData;
import com.quavoto.smartlight.base.api.model.HttpModel;
import com.quavoto.smartlight.base.api.model.LoginInfo;
import com.quavoto.smartlight.base.api.model.MeshAddressInfo;
import com.quavoto.smartlight.base.api.model.MeshGroupModel;
import com.quavoto.smartlight.base.api.model.MeshUser;
import com.quavoto.smartlight.base.api.model.SearchContent;
import com.quavoto.smartlight.base.api.model.TokenInfo;
import com.quavoto.smartlight.base.api.model.UploadFileInfo;
import com.quavoto.smartlight.base.api.model.UserInCreateStatus;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Retrofit2接口
 *
 */
public interface RetrofitService {

    /**
     * 发送验证码(手机验证码)
     */
    @GET("open/sms/code")
    Observable<HttpModel<Object>> getPhoneCode(@Query("phone") String phone);

    /**
     * 发送验证码(手机验证码-新)
     */
    @GET("open/app/sms-code")
    Observable<HttpModel<Object>> getPhoneCode(@Query("phone") String phone,@Query("app") String app,@Query("checkExists") Boolean checkExists);

    /**
     * 发送验证码(邮箱验证码-新)
     */
    @GET("open/email/codeByAppAndLanguage")
    Observable<HttpModel<Object>> getNewEmailCode(@Query("email") String email,@Query("checkExists") Boolean checkExists);

    /**
     * 发送验证码(邮箱验证码-新)
     */
    @GET("open/email/forgotPasswordCodeByAppAndLanguage")
    Observable<HttpModel<Object>> getNewEmailCodeByForgetPwd(@Query("email") String email);

    /**
     * 登陆
     */
    @POST("api/auth/login")
    Observable<HttpModel<LoginInfo>> loginAccount(@Body Map<String, String> param);

    /**
     * 登陆
     */
    @POST("api/auth/email/login")
    Observable<HttpModel<LoginInfo>> loginCode(@Body Map<String, String> param);

    /**
     * 退出登录
     */
    @POST("api/auth/logout")
    Observable<HttpModel<Object>> logout(@Body Map<String, String> param);

    /**
     * 忘记密码
     */
    @POST("api/auth/forget/password")
    Observable<HttpModel<LoginInfo>> forgetPwd(@Body Map<String, String> param);

    /**
     * 更新Token
     */
    @POST("api/auth/refresh")
    Observable<HttpModel<TokenInfo>> refresh(@Body Map<String, String> param);

    /**
     * 修改密码
     */
    @POST("api/auth/update/password")
    Observable<HttpModel<Object>> modifyPwd(@Body Map<String, String> param);

    /**
     * 注册
     */
    @POST("api/auth/register")
    Observable<HttpModel<Object>> register(@Body Map<String, String> param);

    /**
     * 重置密码
     */
    @POST("api/auth/reset/password")
    Observable<HttpModel<Object>> resetPwd(@Body Map<String, String> param);

    /**
     * 通过邮箱查询用户信息
     */
    @GET("api/user/list")
    Observable<HttpModel<List<MeshUser>>> queryUserByEmail(@Query("email") String email);

    /**
     * 查询用户
     */
    @GET("api/user/page")
    Observable<HttpModel<List<MeshUser>>> queryUserByEmail(@Query("nickname") String nickname, @Query("username") String username, @Query("email") String email, @Query("timeSearch") String timeSearch);

    /**
     * 查询用户
     */
    @GET("api/user/userInfo")
    Observable<HttpModel<UserInCreateStatus>> queryUserInCreate(@Query("email") String email);

    /**
     * 删除用户
     */
    @DELETE("api/user/delete")
    Observable<HttpModel<Object>> deleteUser(@Query("id") String id);

    /**
     * 创建Mesh
     */
    @POST("api/v2/saas/app/mesh/create_mesh")
    Observable<HttpModel<Integer>> addMesh(@Body Map<String, Object> meshGroupModelMap);

    /**
     * 删除Mesh
     */
    @DELETE("api/mesh/{id}")
    Observable<HttpModel<Object>> deleteMesh(@Path("id") String meshId);

    /**
     * 更新Mesh
     */
    @POST("api/v2/saas/app/mesh/update_mesh")
    Observable<HttpModel<Object>> modifyMesh(@Body AppManagementDevice.AppQueryMallInformationResult meshInformation);

    /**
     * 更新Mesh
     */
    @POST("api/v2/saas/app/mesh/update_mesh")
    Observable<HttpModel<Object>> modifyMesh(@Body Map<String, Object> meshGroupModelMap);

    /**
     * 查询所属Mesh信息
     */
    @GET("api/mesh/{id}")
    Observable<HttpModel<AppManagementDevice.AppQueryMallInformationResult>> queryMeshById(@Path("id") String meshId);

    /**
     * 查询所有Mesh信息
     */
    @POST("api/v2/saas/app/mesh/query_mesh_list")
    Observable<HttpModel<AllMeshInfo>> queryAllMeshInfo(@Body Map<String, String> map);

    /**
     * 查询Mesh成员
     */
    @POST("api/v2/saas/app/mesh/query_mesh_users")
    Observable<HttpModel<List<MeshUser>>> queryMeshUser(@Body Map<String, Integer> map);

    /**
     * 查询mesh所有用户信息
     */
    @POST("api/v2/saas/app/mesh/query_mesh_user_list")
    Observable<HttpModel<List<MeshUser>>> queryNewMeshUser(@Body Map<String, Integer> map);

    /**
     * 查询mesh单个用户信息
     */
    @POST("api/v2/saas/app/mesh/query_mesh_user_info")
    Observable<HttpModel<MeshUser>> querySingleMeshUser(@Body Map<String, Integer> map);

    /**
     * mesh老板转让mesh
     */
    @POST("api/v2/saas/app/mesh/transfer_mesh_ownership")
    Observable<HttpModel<Object>> appTransferMeshAdmin(@Body Map<String, Object> map);

    /**
     * 踢用户
     */
    @DELETE("api/mesh/signOut")
    Observable<HttpModel<Object>> signOutStore(@Query("meshId") String meshId, @Query("userId") String userId);

    /**
     * 查询邀请码
     */
    @GET("api/mesh/invitationCode")
    Observable<HttpModel<Map<String, String>>> getInviteCode(@Query("meshId") String meshId);

    /**
     * 删除Mesh成员
     */
    @DELETE("api/mesh/link")
    Observable<HttpModel<Object>> deleteMeshMember(@Query("meshId") String meshId, @Query("userId") String userId);
    /**
     * mesh老板转让mesh
     */
    @GET("api/mesh/transfer/mesh")
    Observable<HttpModel<Object>> transferMeshAdmin(@Query("meshId") String meshId, @Query("userId") String userId, @Query("id") String id);

    /**
     * 加入mesh
     */
    @GET("api/mesh/json")
    Observable<HttpModel<Object>> joinMeshByCode(@Query("invitationCode") String invitationCode);

    /**
     * 查询Mesh组信息
     */
    @POST("api/v2/app/group/selectByMeshIdAndGroupId")
    Observable<HttpModel<MeshGroupModel>> queryMeshGroup(@Body Map<String, String> map);

    /**
     * 修改Mesh组信息
     */
    @POST("api/v2/app/group/updateByMeshIdAndGroupId")
    Observable<HttpModel<Object>> modifyGroup(@Body MeshGroupModel meshGroupModelInfo);

    /**
     * 修改Mesh组信息
     */
    @POST("api/v2/app/group/updateByMeshIdAndGroupId")
    Observable<HttpModel<Object>> modifyGroup(@Body Map<String, Object> map);

    /**
     * 添加Mesh组信息
     */
    @POST("api/v2/app/group")
    Observable<HttpModel<Object>> addGroup(@Body MeshGroupModel meshGroupModelInfo);

    /**
     * 删除Mesh组信息
     */
    @POST("api/v2/app/group/deleteByMeshIdAndGroupId")
    Observable<HttpModel<Object>> deleteMeshGroup(@Body Map<String, Integer> map);

    /**
     * 查询app文件信息
     */
    @GET("api/file/latestVersion/android/{scope}")
    Observable<HttpModel<FileInfo>> queryAppFile(@Path("scope") String scope);

    /**
     * 查询ota文件信息
     */
    @GET("api/file/latestVersion/bluetooth/{deviceType}")
    Observable<HttpModel<FileInfo>> queryOTAFileByDeviceType(@Path("deviceType") String deviceType);

    /**
     * 查询ota文件信息(开发)
     */
    @GET("api/file/latestVersion/development/{deviceType}")
    Observable<HttpModel<FileInfo>> queryDebugOTAFileByDeviceType(@Path("deviceType") String deviceType);

    /**
     * Posts the caller's string map as the request body to the mesh message path and expects a
     * MeshAddressInfo payload inside the HttpModel. The parameter is typed Map<String, String>, so
     * every value, numbers included, has to be turned into text before the call. The converter
     * then writes the map as one flat object with exactly those keys. Like every path in this
     * interface it has no leading slash, so Retrofit resolves it relative to the base URL. That
     * base URL must end in '/' for its own path prefix to be kept rather than replaced.
     */
    @POST("api/meshApp/message")
    Observable<HttpModel<MeshAddressInfo>> queryMeshAddress(@Body Map<String, String> map);
    /**
     * 分页查询意见反馈
     */
    @GET("api/feedBack/page")
    Observable<HttpModel<FeedBackInfo>> queryFeedBack();

    /**
     * 查询自己的意见反馈
     */
    @GET("api/feedBack/page")
    Observable<HttpModel<FeedBackInfo>> queryFeedBackByEmail(@Query("email") String email);

    /**
     * 标记已读
     */
    @FormUrlEncoded
    @PUT("api/feedBack/{id}")
    Observable<HttpModel<Object>> readFeedBack(@Path("id") String id, @Field("status") int status);

    /**
     * 新增意见反馈
     */
    @POST("api/feedBack")
    Observable<HttpModel<Object>> saveFeedBack(@Body Map<String, String> map);

    /**
     * 删除feedback
     */
    @DELETE("api/feedBack/{id}")
    Observable<HttpModel<Object>> deleteFeedBack(@Path("id") String id);

    /**
     * 增加联想词
     */
    @POST("api/search")
    Observable<HttpModel<Object>> addSearchContent(@Body Map<String, String> map);

    /**
     * 查找联想词
     */
    @POST("api/search/page")
    Observable<HttpModel<List<SearchContent>>> querySearchContent(@Body Map<String, String> map);

    /**
     * 清空联想词
     */
    @DELETE("api/search/clearAll")
    Observable<HttpModel<Object>> clearSearchContent();

    /**
     * app 查询设备
     */
    @POST("api/v2/app/device/selectByUuid")
    Observable<HttpModel<AppManagementDevice.AppQueryDeviceResult> > appQueryDevice(@Body Map<String, Object> map);

    /**
     * app 修改设备
     */
    @POST("api/v2/app/device/updateByUuid")
    Observable<HttpModel<Object> >  appModifyDevice(@Body Map<String, Object> map);

    /**
     * app 删除设备
     */
    @POST("api/v2/app/device/deleteByUuid")
    Observable<HttpModel<Object> >  appDeleteDevice(@Body Map<String, String> map);

    /**
     * app 查询 组内设备
     */
    @POST("api/v2/app/group/selectDeviceByMeshIdAndGroupId")
    Observable<HttpModel<List<AppManagementDevice.AppGridGroupQueryDeviceResult>>> appGridGroupQueryDevice(@Body Map<String, Integer> map);

    /**
     * app 修改组
     */
    @POST("api/v2/saas/app/group/update_group")
    Observable<HttpModel<Object>> modifyNewGroup(@Body Map<String, Object> map);

    /**
     * app 修改组
     */
    @POST("api/v2/saas/app/group/update_group")
    Observable<HttpModel<Object>> modifyNewGroup(@Body MeshGroupModel map);

    /**
     * app 增加组
     */
    @POST("api/v2/saas/app/group/create_group")
    Observable<HttpModel<Object>> addNewGroup(@Body GroupData groupData);

    /**
     * app 增加组
     */
    @POST("api/v2/saas/app/group/create_group")
    Observable<HttpModel<Object>> addNewGroup(@Body MeshGroupModel map);
    /**
     * app 删除组
     */
    @POST("api/v2/saas/app/group/delete_group")
    Observable<HttpModel<Object>> deleteNewMeshGroup(@Body Map<String, Integer> map);

    /**
     * app 添加组内设备
     */
    @POST("api/v2/app/group/addDeviceByMeshIdAndGroupId")
    Observable<HttpModel<Object> >  appGridGroupAddDevice(@Body Map<String, Object> map);

    /**
     * app 移除组内设备
     */
    @POST("api/v2/app/group/removeDeviceByMeshIdAndGroupId")
    Observable<HttpModel<Object> >  appGridGroupDeleteDevice(@Body Map<String, Object> map);

    /**
     * app 添加组内设备
     */
    @POST("api/v2/saas/app/group/add_group_device")
    Observable<HttpModel<Object> >  appNewGridGroupAddDevice(@Body Map<String, Object> map);

    /**
     * app 移除组内设备
     */
    @POST("api/v2/saas/app/group/remove_group_device")
    Observable<HttpModel<Object> >  appNewGridGroupDeleteDevice(@Body Map<String, Object> map);

    /**
     * app 手机端连接心跳
     */
    @POST("api/v2/app/device/mobile_heart")
    Observable<HttpModel<Object> >  appMobilePhoneConnectionHeartBeat();

    /**
     * app 手机端连接心跳
     */
    @POST("api/v2/saas/app/mesh/mobile_heart")
    Observable<HttpModel<AppManagementDevice.AppMobilePhoneConnectionStoreHeartBeatResult> > appMobilePhoneConnectionStoreHeartBeat (@Body Map<String, Integer> map);

    /**
     * app 查询组场景列表
     */
    @POST("api/v2/app/group/query_group_scene")
    Observable<HttpModel<List<AppManagementDevice.AppQueryPanelKeyMapResult>> > appQueryGroupSceneList(@Body Map<String, Object> map);

    /**
     * app 查询组列表
     */
    @POST("api/v2/saas/app/mesh/query_chain_group_name_list")
    Observable<HttpModel<List<AppManagementDevice.AppGroupResult>> > appQueryGroupList(@Body Map<String, Object> map);

    /**
     * app 查询面板按键场景
     */
    @POST("api/v2/saas/app/scene/query_button_scene")
    Observable<HttpModel<AppManagementDevice.AppQueryPanelKeyMapResult>> appQueryPanelKeyMap(@Body Map<String, Object> map);

    /**
     * app 设置面板按键与场景关系
     */
    @POST("api/v2/saas/app/scene/create_update_button_scene")
    Observable<HttpModel<Object>> appHandlePanelKeyAndSceneRelationShip(@Body Map<String, Object> map);

    /**
     * app 修改场景启用状态
     */
    @POST("api/v2/saas/app/scene/update_scene")
    Observable<HttpModel<Object> >  appModifySceneEnable(@Body Map<String, Object> map);

    /**
     * app 查询门店平均热度前十
     */
    @POST("api/v2/saas/app/report/mesh_average_top_ten")
    Observable<HttpModel<List<AppManagementDevice.AppQueryStoreAverageHotTop10>> >  appQueryStoreAverageHotTop10(@Body Map<String, String> map);

    /**
     * app 查询跨日期柱状图数据
     */
    @POST("api/v2/saas/app/devicedata/flow_bar_data_by_date_uuid_sku")
    Observable<HttpModel<List<AppManagementDevice.AppCrossDateBarChartResult>> >  appCrossDateBarChartList(@Body Map<String, String> map);

    /**
     * app 查询跨日期饼图数据
     */
    @POST("api/v2/saas/app/devicedata/flow_pie_data_by_date_uuid_sku")
    Observable<HttpModel<List<AppManagementDevice.AppCrossDatePieChartResult>> >  appCrossDatePieChartList(@Body Map<String, String> map);

    /**
     * app 查询商品SKU列表
     */
    @POST("api/v2/saas/app/devicedata/select_product_sku_list")
    Observable<HttpModel<List<AppManagementDevice.AppProductSkuResult>> >  appProductSkuList(@Body Map<String, String> map);

    /**
     * app 删除商品SKU
     */
    @POST("api/v2/saas/app/devicedata/delete_product_sku_info")
    Observable<HttpModel<Object> >  appDeleteSku(@Body Map<String, Object> map);

    /**
     * app 查询热门单品前十
     */
    @POST("api/v2/saas/app/report/product_top_ten")
    Observable<HttpModel<List<AppManagementDevice.AppQueryHotSingleItemTop10>> >  appQueryHotSingleItemTop10(@Body Map<String, String> map);

    /**
     * app 查询跨日期商场客流
     */
    @POST("api/v2/saas/app/devicedata/flow_data_by_mesh_id")
    Observable<HttpModel<List<AppManagementDevice.AppCrossDateMallTrafficResult>> >  appCrossDateMallTrafficList(@Body Map<String, String> map);

    /**
     * app 查询组客流数据
     */
    @POST("api/v2/saas/app/devicedata/query_group_people_data")
    Observable<HttpModel<List<AppManagementDevice.AppCrossDateMallTrafficResult>> >  appQueryGroupPeopleData(@Body Map<String, String> map);

    /**
     * app 查询商场信息
     */
    @POST("api/v2/saas/app/mesh/query_mesh")
    Observable<HttpModel<AppManagementDevice.AppQueryMallInformationResult>> appQueryMallInformation(@Body Map<String, Integer> map);

    /**
     * app 查询Mesh信息
     */
    @POST("api/v2/saas/app/mesh/query_mesh_info")
    Observable<HttpModel<AppManagementDevice.AppQueryMallInformationResult>> appQueryMeshInfo(@Body Map<String, Object> map);

    /**
     * app 修改用户信息
     */
    @POST("api/v2/saas/app/user/update_user_info")
    Observable<HttpModel<Object>> appUpdateUserInformation(@Body Map<String, Object> map);

    /**
     * 查询数据中继设备列表
     */
    @POST("api/v2/saas/app/device/query_data_relay_device")
    Observable<HttpModel<List<AppManagementDevice.AppQueryDataRelayDeviceListResult>>> appQueryDataRelayDeviceList(@Body Map<String, String> map);

    /**
     * 查询未绑定的数据中继设备
     */
    @POST("api/v2/saas/app/device/query_mesh_data_relay_unbind_device")
    Observable<HttpModel<List<AppManagementDevice.AppQueryDataRelayDeviceListResult>>> appQueryDataRelayNotBoundDevice(@Body Map<String, Integer> map);

    /**
     * 绑定数据中继设备
     */
    @POST("api/v2/saas/app/device/bind_data_relay")
    Observable<HttpModel<Object>> appBindDataRelayDevice(@Body Map<String, String> map);

    /**
     * 解绑数据中继设备
     */
    @POST("api/v2/saas/app/device/unbind_data_relay")
    Observable<HttpModel<Object>> appUnbindDataRelayDevice(@Body Map<String, String> map);

    /**
     * 查询网关列表
     */
    @POST("api/v2/saas/app/device/query_gateway_list")
    Observable<HttpModel<List<AppManagementDevice.AppQueryGatewayListResult>>> appQueryGatewayList(@Body Map<String, Integer> map);

    /**
     * 子管理员申请管理员权限
     */
    @POST("api/v2/saas/app/mesh/apply_mesh_admin")
    Observable<HttpModel<Object> > appSubAdministratorApplyAdminPermission(@Body Map<String, Integer> map);

    /**
     * 管理员锁定或释放权限
     */
    @POST("api/v2/saas/app/mesh/lockunlock_mesh_admin")
    Observable<HttpModel<AppManagementDevice.AppAdministratorLockOrReleasePermissionResult> > appAdministratorLockOrReleasePermission(@Body Map<String, Integer> map);

    /**
     * 提升或降低Mesh用户权限
     */
    @POST("api/v2/saas/app/mesh/promote_demote_mesh_user")
    Observable<HttpModel<Object> > appPromoteDemoteMeshUser(@Body Map<String, Integer> map);

    /**
     * 删除Mesh用户
     */
    @POST("api/v2/saas/app/mesh/delete_mesh_user")
    Observable<HttpModel<Object> > appDeleteMeshUser(@Body Map<String, Integer> map);

    /**
     * 修改商场成员角色信息
     */
    @POST("api/v2/saas/app/mesh/modify_mesh_users")
    Observable<HttpModel<Object> > appModifyMallMemberRoleInformation(@Body Map<String, Integer> map);

    /**
     * 修改设备
     */
    @POST("api/v2/saas/app/device/update_device")
    Observable<HttpModel<Object> > appModifyMeshNode(@Body Map<String, Object> map);

    /**
     * 修改设备
     */
    @POST("api/v2/saas/app/device/update_device")
    Observable<HttpModel<Object> > appModifyNewDevice(@Body Map<String, Object> map);

    /**
     * 添加场景
     */
    @POST("api/v2/saas/app/scene/create_scene")
    Observable<HttpModel<Object> > appAddSceneInformation(@Body AppManagementDevice.AppAddSceneInformationParameter param);

    /**
     * 修改场景
     */
    @POST("api/v2/saas/app/scene/update_scene")
    Observable<HttpModel<Object> > appModifySceneInformation(@Body AppManagementDevice.AppModifySceneInformationParameter param);

    /**
     * 删除场景
     */
    @POST("api/v2/saas/app/scene/delete_scene")
    Observable<HttpModel<Object> > appDeleteSingleSceneInformation(@Body Map<String, Object> map);

    /**
     * 查询场景列表
     */
    @POST("api/v2/saas/app/scene/query_scene_list")
    Observable<HttpModel<List<AppManagementDevice.AppQueryPanelKeyMapResult>> > appQueryMapList(@Body Map<String, Object> map);

    /**
     * 查询单个场景
     */
    @POST("api/v2/saas/app/scene/query_scene")
    Observable<HttpModel<AppManagementDevice.AppQueryPanelKeyMapResult> > appQuerySingleScene(@Body Map<String, Integer> map);

    /**
     * 查询场景场合列表
     */
    @POST("api/v2/saas/app/scene/query_scene_room_list")
    Observable<HttpModel<List<AppManagementDevice.AppQuerySceneOccasionListResult>> > appQuerySceneOccasionList(@Body Map<String, Object> map);

    /**
     * 切换场景场合
     */
    @POST("api/v2/saas/app/scene/switch_scene_room")
    Observable<HttpModel<AppManagementDevice.AppQuerySceneOccasionListResult> > appSwitchSceneOccasion(@Body Map<String, Object> map);

    /**
     * app 添加设备
     */
    @POST("api/v2/saas/app/device/create_device")
    Observable<HttpModel<AppManagementDevice.AppAddDeviceResult> > appAddNewDevice(@Body Map<String, Object> map);

    /**
     * app 添加设备
     */
    @POST("api/v2/app/device")
    Observable<HttpModel<AppManagementDevice.AppAddDeviceResult> > appAddDevice(@Body Map<String, Object> map);

    /**
     * 删除设备
     */
    @POST("api/v2/saas/app/device/delete_device_by_uuid")
    Observable<HttpModel<Object> > appDeleteNewDevice(@Body Map<String, Object> map);

    /**
     * 提交日志
     */
    @POST("api/v2/saas/app/logger/submit-client-log")
    Observable<HttpModel<Object>> commitLog(@Body Map<String, Object> map);

    /**
     * 运行情景
     */
    @POST("api/app/scene/execute/actions")
    Observable<HttpModel<Object>> appExecuteSceneActions(@Body Map<String, Object> map);

    /**
     * 配置设备图片
     */
    @POST("api/v2/saas/app/configdata/update_image")
    @Multipart
    Observable<HttpModel<AppManagementDevice.AppConfigurationDevicePictureBean>> appConfigurationDevicePicture(@PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * 网关远程控制设备
     */
    @POST("api/v2/saas/app/configdata/gateway_remote_control_device")
    Observable<HttpModel<AppManagementDevice.AppGatewayRemoteControlDeviceResult>> appGatewayRemoteControlDevice(@Body Map<String, Object> map);

    /**
     * 网关远程查询设备
     */
    @POST("api/v2/saas/app/configdata/gateway_remote_query_device")
    Observable<HttpModel<AppManagementDevice.AppGatewayRemoteControlDeviceResult>> appGatewayRemoteQueryDevice(@Body Map<String, Object> map);

    /**
     * 远程控制场景
     */
    @POST("api/v2/saas/app/configdata/remote_control_scene")
    Observable<HttpModel<Object>> appRemoteControlScene(@Body Map<String, Object> map);

    /**
     * 网关远程控制场景
     */
    @POST("api/v2/saas/app/configdata/gateway_remote_control_scene")
    Observable<HttpModel<Object>> appRemoteControlSceneByGateway(@Body Map<String, Object> map);

    /**
     * 控制多mesh开关
     */
    @POST("api/v2/saas/app/configdata/gateway_remote_control_chain_device")
    Observable<HttpModel<Object>> appControlStoreDeviceByGateway(@Body Map<String, Object> map);

    /**
     * 查询RK设备配置
     */
    @POST("api/v2/saas/app/configdata/query_device_profile")
    Observable<HttpModel<AppManagementDevice.AppQueryRKDeviceResult>> appQueryRKDevice(@Body Map<String, Object> map);

    /**
     * 修改RK设备配置
     */
    @POST("api/v2/saas/app/configdata/config_device_profile")
    Observable<HttpModel<Object>> appModifyRKDevice(@Body Map<String, Object> map);

    /**
     * 远程控制RK设备
     */
    @POST("api/v2/saas/app/configdata/remote_control_rk_device")
    Observable<HttpModel<Object>> appRemoteControlRKDeviceAction(@Body Map<String, Object> map);

    /**
     * 查询RK设备软件版本
     */
    @POST("api/v2/saas/app/rkdevice/query_rkdevice_shadow")
    Observable<HttpModel<AppManagementDevice.AppQueryRKSoftwareVersionBean>> appQueryRKSoftwareVersion(@Body Map<String, String> map);

    /**
     * RK设备软件升级
     */
    @POST("api/v2/saas/app/rkdevice/upgrade_rkdevice")
    Observable<HttpModel<AppManagementDevice.AppQueryRKMaxSoftwareVersionBean> >  appRKSoftwareUpgrade(@Body Map<String, String> map);

    /**
     * 查询RK设备可升级版本
     */
    @POST("api/v2/saas/app/rkdevice/query_rkdevice_upgrade")
    Observable<HttpModel<AppManagementDevice.AppQueryRKMaxSoftwareVersionBean> >  appQueryRKMaxSoftwareVersion(@Body Map<String, String> map);

    /**
     * 查询固件升级进度
     */
    @POST("api/v2/app/device/status/query_firmware_progress")
    Observable<HttpModel<AppManagementDevice.AppQueryFirmwareUpgradeProcessResult>> appQueryFirmwareUpgradeProcess(@Body Map<String, Object> map);

    /**
     * 重置固件升级进度
     */
    @POST("api/v2/app/device/status/reset_firmware_progress")
    Observable<HttpModel<Object>> appResetFirmwareProgress(@Body Map<String, Object> map);

    /**
     * 查询组场景概要
     */
    @POST("api/v2/app/group/query_group_scene_summary")
    Observable<HttpModel<AppManagementDevice.AppQueryRKSceneInfoResult> > appQueryRKGroupSceneInfo(@Body Map<String, Object> map);

    /**
     * 查询场景概要
     */
    @POST("api/v2/saas/app/scene/query_scene_summary_list")
    Observable<HttpModel<AppManagementDevice.AppQueryRKSceneInfoResult> > appQueryRKSceneInfo(@Body Map<String, Object> map);

    /**
     * 查询RK设备场景列表
     */
    @POST("api/v2/saas/app/rkdevice/query_rkdevice_scene")
    Observable<HttpModel<List<AppManagementDevice.AppQueryPanelKeyMapResult> > > appQueryRKSceneList(@Body Map<String, Object> map);

    /**
     * 查询房间已选场景
     */
    @POST("api/app/scene/selectedRoomSceneCodes")
    Observable<HttpModel<AppManagementDevice.AppQuerySceneMode> > appQueryModeById(@Body Map<String, Object> map);

    /**
     * 查看RK设备图片
     */
    @POST("api/v2/saas/app/rkdevice/view_image_apply")
    Observable<HttpModel<AppManagementDevice.AppLookRKImageResult>> appLookRKImage(@Body Map<String, Object> map);

    /**
     * 标记RK设备图片
     */
    @POST("api/v2/saas/app/rkdevice/image_mark")
    Observable<HttpModel<AppManagementDevice.AppLookRKImageResult>> appMarkRKImage(@Body Map<String, Object> map);

    /**
     * Queries the speaker account's authorization status and returns a typed auth result. It opens
     * the block of speaker endpoints, all of which post a Map<String, Object> body. The Object
     * value type lets one map hold strings, numbers, booleans or nested maps side by side. The
     * converter serializes each value by its runtime type, so a value's Java type decides how it
     * appears in the request. No request leaves the device until the Observable is subscribed, and
     * each new subscription sends the POST again.
     */
    @POST("api/app/sonos/auth/status")
    Observable<HttpModel<AppManagementDevice.AppQuerySpeakerAuthResult>> appQuerySpeakerAuth(@Body Map<String, Object> map);
    /**
     * Unlinks the speaker account and returns an AppSpeakerUnbindResult. This call changes server
     * state, so subscribing twice, or wrapping the Observable in a retry operator, sends the
     * unlink POST twice; the interface adds no guard against repeats. A non-2xx HTTP status
     * reaches the subscriber through onError rather than as an HttpModel. A 2xx response is
     * emitted as the wrapper whatever it contains, so any failure the server reports inside the
     * body has to be checked by the caller.
     */
    @POST("api/app/sonos/auth/unlink")
    Observable<HttpModel<AppManagementDevice.AppSpeakerUnbindResult>> appUnBindSpeaker(@Body Map<String, Object> map);
    /**
     * Requests a login URL for linking a speaker account, delivered as a typed URL payload. The
     * interface only fetches the URL. Opening it, and any later step such as re-checking the
     * status endpoint above, are separate calls the caller makes itself, because nothing here
     * chains them. The map body is sent as given, so whatever keys the caller puts in it are all
     * the server receives for this request.
     */
    @POST("api/app/sonos/auth/login-url")
    Observable<HttpModel<AppManagementDevice.AppQuerySpeakerAuthURL>> appQuerySpeakerAuthURL(@Body Map<String, Object> map);
    /**
     * Fetches the candidate speakers as an AppSpeakerListResult. The interface keeps no state
     * between calls. Any choice made from this list therefore reaches the server only through the
     * map the caller later passes to commitSpeakerList. If the candidate list changes on the
     * server between the two calls, nothing on this side detects it.
     */
    @POST("api/app/sonos/devices/candidates")
    Observable<HttpModel<AppManagementDevice.AppSpeakerListResult>> getSpeakerList(@Body Map<String, Object> map);
    @POST("api/app/sonos/devices/selection")
    Observable<HttpModel<Object>> commitSpeakerList(@Body Map<String, Object> map);
    /**
     * Reads the current playback state into a typed playback-status payload. It is a single
     * request and response, so the status is a snapshot taken when the server answered. A caller
     * that wants to follow changes has to subscribe again. Each subscription is an independent
     * POST, so a status answer can already reflect commands that were sent after the query was
     * issued.
     */
    @POST("api/app/sonos/devices/playback")
    Observable<HttpModel<AppManagementDevice.AppSonosPlaybackStatus>> appQuerySonosPlayback(@Body Map<String, Object> map);
    /**
     * Sets speaker volume. Values in the map are forwarded unchanged: this interface neither
     * clamps nor validates a volume level, so any range check has to happen before the call or on
     * the server. The map holds Object values, so a JSON converter would write an Integer 30 as a
     * number but a String "30" as a string. The caller's choice of boxed type can therefore change
     * what the server sees.
     */
    @POST("api/app/sonos/devices/volume")
    Observable<HttpModel<Object>> appSonosSetVolume(@Body Map<String, Object> map);
    /**
     * Sets play modes. Like the volume call it has an Object payload, so success is judged from
     * the wrapper alone. Mode settings and volume go to separate paths and travel as separate HTTP
     * requests. Sending both at once gives no guarantee about which one the server applies first.
     */
    @POST("api/app/sonos/devices/play-modes")
    Observable<HttpModel<Object>> appSonosSetPlayMode(@Body Map<String, Object> map);
    /**
     * Starts playback. Play, pause, next and previous are four distinct paths rather than one
     * endpoint with an action field, so the caller picks the command by choosing the method, and
     * the body carries only the target data. Each call is a separate request on the HTTP client.
     * Two issued back to back, such as play then pause, may complete in either order unless the
     * caller waits for the first Observable to finish before subscribing to the second.
     */
    @POST("api/app/sonos/devices/playback/play")
    Observable<HttpModel<Object>> appSonosPlay(@Body Map<String, Object> map);
    /**
     * Pauses playback, using the same Object payload and map body as play. A pause sent while
     * playback is already paused is passed straight to the server, because the interface tracks no
     * playback state of its own; the server's reply decides what the caller sees.
     */
    @POST("api/app/sonos/devices/playback/pause")
    Observable<HttpModel<Object>> appSonosPause(@Body Map<String, Object> map);
    /**
     * Skips to the next item. Repeated subscriptions send repeated skips. A retry after a timeout
     * can therefore advance twice if the first request reached the server before the failure
     * surfaced on the client.
     */
    @POST("api/app/sonos/devices/playback/next")
    Observable<HttpModel<Object>> appSonosNext(@Body Map<String, Object> map);
    /**
     * Returns to the previous item. It follows the same ordering and repeat rules as the other
     * playback commands, and its Object payload means nothing beyond the wrapper is bound to a
     * type.
     */
    @POST("api/app/sonos/devices/playback/previous")
    Observable<HttpModel<Object>> appSonosPrevious(@Body Map<String, Object> map);
    /**
     * Lists favorites as a typed favorites payload. Favorites and playlists come from separate
     * paths with separate result types. A screen showing both needs two subscriptions and has to
     * merge the results itself, and either request can fail while the other succeeds, so each
     * needs its own error handling.
     */
    @POST("api/app/sonos/devices/favorites")
    Observable<HttpModel<AppManagementDevice.AppSonosSceneFavoritesData>> appQuerySonosFavorites(@Body Map<String, Object> map);
    /**
     * Lists playlists. Even this read is posted with a map body, because every speaker endpoint
     * here uses POST. HTTP caches such as OkHttp's store only GET responses, so these results are
     * not cached and each call reaches the server.
     */
    @POST("api/app/sonos/devices/playlists")
    Observable<HttpModel<AppManagementDevice.AppSonosScenePlaylistsData>> appQuerySonosPlaylists(@Body Map<String, Object> map);
    /**
     * Asks the server to sync speakers and returns an AppSpeakerSyncResult. The result is emitted
     * once per subscription and does not refresh any earlier responses. A caller that needs
     * updated candidate, playback, favorites or playlist data has to issue those queries again
     * after this Observable emits.
     */
    @POST("api/app/sonos/devices/sync")
    Observable<HttpModel<AppManagementDevice.AppSpeakerSyncResult>> appSyncSpeaker(@Body Map<String, Object> map);
    /**
     * Requests a unicast address for a device and returns an ApplyUnicastAddressResult. The body
     * is Map<String, String>, so a numeric input has to be passed as text; for example, the
     * integer 12 is sent as "12". Each subscription sends a fresh POST, so resubscribing or
     * retrying repeats the request. A caller that must end up with exactly one address should
     * subscribe once and keep the emitted result, and should treat an error as an unknown outcome
     * rather than assume nothing was assigned.
     */
    @POST("api/v2/saas/app/device/apply_unicast_address")
    Observable<HttpModel<AppManagementDevice.ApplyUnicastAddressResult>> applyUnicastAddress(@Body Map<String, String> map);

    /**
     * 查询店铺快捷遥控器列表
     */
    @POST("api/v2/saas/app/remote/query_remote_button_list")
    Observable<HttpModel<List<AppManagementDevice.AppRemoteButtonResult>>> appQueryRemoteButtonList(@Body Map<String, Object> map);

    /**
     * 创建或更新遥控器按键
     */
    @POST("api/v2/saas/app/remote/create_update_remote_button")
    Observable<HttpModel<Object> >  appUpdateRemoteButton(@Body Map<String, Object> map);

    /**
     * 查询可控制的门店
     */
    @POST("api/app/cross-store-light/list-controllable")
    Observable<HttpModel<AppManagementDevice.AppQueryShopControllable>> appQueryShopControllable();

    /**
     * 查询所有门店配置
     */
    @POST("api/app/cross-store-light/list-config")
    Observable<HttpModel<List<AppManagementDevice.AppQueryAllShop>>> appQueryAllShop();

    /**
     * 批量更新门店启用状态
     */
    @POST("api/app/cross-store-light/batch-update-enabled")
    Observable<HttpModel<Object>> appUpdateShopControl(@Body JsonArray array);

    /**
     * 控制多门店开关
     */
    @POST("api/app/cross-store-light/control")
    Observable<HttpModel<Object>> appControlShopSwitch(@Body Map<String, Object> map);

    /**
     * 按组查询门店列表
     */
    @POST("api/v2/saas/app/mesh/query_chain_mesh_group_list")
    Observable<HttpModel<List<AppManagementDevice.AppStoreResult>>> appQueryStoreListByGroup(@Body Map<String, Object> map);

    /**
     * 查询设备排序方式
     */
    @POST("api/v2/saas/app/user/query-device-sort")
    Observable<HttpModel<AppQueryDeviceSortResult>> appQuerySortType();

    /**
     * 更新设备排序方式
     */
    @POST("api/v2/saas/app/user/update-device-sort")
    Observable<HttpModel<Object>> appUpdateSortType(@Body Map<String, Object> map);

    /**
     * 查询雷达照度图表数据
     */
    @POST("api/v2/saas/app/configdata/radar_illuminance_chart")
    Observable<HttpModel<List<AppManagementDevice.RadarChartResult>>> appQueryRadarChartData(@Body Map<String, Object> map);

    /**
     * 查询热力图
     */
    @POST("api/v2/saas/app/heatmap/query_heatmap")
    Observable<HttpModel<AppManagementDevice.HeatMapResult>> appQueryHeatMap(@Body Map<String, Integer> map);

    /**
     * 更新热力图配置
     */
    @POST("api/v2/saas/app/heatmap/update_heatmap")
    Observable<HttpModel<AppManagementDevice.HeatMapConfigurationResult>> appUpdateHeatMapConfiguration(@Body Map<String, Object> map);

    /**
     * 查询热力图设备参数
     */
    @POST("api/v2/saas/app/heatmap/query_heatmap_device")
    Observable<HttpModel<AppManagementDevice.HeatMapParamsResult>> appQueryHeatMapParams(@Body Map<String, Object> map);

    /**
     * 查询RK设备跨日期客流
     */
    @POST("api/v2/saas/app/people/rk_device_bar_data_by_uuid_date")
    Observable<HttpModel<List<AppManagementDevice.AppQueryRKCrossDateTrafficResult>> >  appQueryRKCrossDateTrafficList(@Body Map<String, String> map);

    /**
     * app 邀请码加入报表组
     */
    @POST("api/v2/saas/app/mesh/reportmesh_join")
    Observable<HttpModel<Integer> >  appInviteCodeJoinReportGrid(@Body Map<String, String> map);

    /**
     * app 邀请用户加入报表组
     */
    @POST("api/v2/saas/app/mesh/reportmesh_invite_user")
    Observable<HttpModel<Integer> >  appInviteUserJoinReportGrid(@Body Map<String, Object> map);

    /**
     * app 查询报表组列表
     */
    @POST("api/v2/saas/app/mesh/reportmesh_list")
    Observable<HttpModel<List<AppManagementDevice.AppQueryReportGridResult>> >  appQueryReportGridList(@Body Map<String, String> map);

    /**
     * app 删除报表组用户
     */
    @POST("api/v2/saas/app/mesh/reportmesh_delete")
    Observable<HttpModel<Object> >  appDeleteReportGridMember(@Body Map<String, Object> map);

    /**
     * app 获取报表组邀请码
     */
    @POST("api/v2/saas/app/mesh/reportmesh_invitation_code")
    Observable<HttpModel<AppManagementDevice.AppGetReportGridInviteCodeResult>> appGetReportGridInviteCode(@Body Map<String, String> map);

    /**
     * app 查询可选择的报表组用户列表
     */
    @POST("api/v2/saas/app/mesh/reportmesh_all_user")
    Observable<HttpModel<List<AppManagementDevice.AppQueryReportGridAllUserResult>> >  appQueryReportGridAllUser(@Body Map<String, String> map);

    /**
     * app 邀请用户高级配置
     */
    @POST("api/v2/saas/app/user/user_advanced_invite")
    Observable<HttpModel<Integer> >  appInviteUserAdvanceConfiguration(@Body Map<String, String> map);

    /**
     * app 查询用户高级设置
     */
    @POST("api/v2/saas/app/user/user_advanced_info")
    Observable<HttpModel<AppManagementDevice.AppQueryUserAdvanceSettingResult> >  appQueryUserAdvanceSetting(@Body Map<String, String> map);

    /**
     * app 获取报表组查看权限
     */
    @POST("api/v2/saas/app/mesh/reportmesh_permission_check")
    Observable<HttpModel<Integer>>  appQueryUserReportGridViewPermission(@Body Map<String, Integer> map);

    /**
     * 上传文件
     */
    @POST("api/cloud-file/upload")
    Observable<HttpModel<UploadFileInfo>> uploadFile(@Header("fileName") String fileName, @Header("fileSize") long fileSize, @Body RequestBody body);

}

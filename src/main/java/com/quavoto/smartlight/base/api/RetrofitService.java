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

import network.HttpCall;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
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
    HttpCall<HttpModel<Object>> getPhoneCode(@Query("phone") String phone);

    /**
     * 发送验证码(手机验证码-新)
     */
    @GET("open/app/sms-code")
    HttpCall<HttpModel<Object>> getPhoneCode(@Query("phone") String phone,@Query("app") String app,@Query("checkExists") Boolean checkExists);

    /**
     * 发送验证码(邮箱验证码-新)
     */
    @GET("open/email/codeByAppAndLanguage")
    HttpCall<HttpModel<Object>> getNewEmailCode(@Query("email") String email,@Query("checkExists") Boolean checkExists);

    /**
     * 发送验证码(邮箱验证码-新)
     */
    @GET("open/email/forgotPasswordCodeByAppAndLanguage")
    HttpCall<HttpModel<Object>> getNewEmailCodeByForgetPwd(@Query("email") String email);

    /**
     * 登陆
     */
    @POST("api/auth/login")
    HttpCall<HttpModel<LoginInfo>> loginAccount(@Body HashMap<String, String> param);

    /**
     * 登陆
     */
    @POST("api/auth/email/login")
    HttpCall<HttpModel<LoginInfo>> loginCode(@Body HashMap<String, String> param);

    /**
     * 退出登录
     */
    @POST("api/auth/logout")
    HttpCall<HttpModel<Object>> logout(@Body HashMap<String, String> param);

    /**
     * 忘记密码
     */
    @POST("api/auth/forget/password")
    HttpCall<HttpModel<LoginInfo>> forgetPwd(@Body HashMap<String, String> param);

    /**
     * 更新Token
     */
    @POST("api/auth/refresh")
    HttpCall<HttpModel<TokenInfo>> refresh(@Body HashMap<String, String> param);

    /**
     * 修改密码
     */
    @POST("api/auth/update/password")
    HttpCall<HttpModel<Object>> modifyPwd(@Body HashMap<String, String> param);

    /**
     * 注册
     */
    @POST("api/auth/register")
    HttpCall<HttpModel<Object>> register(@Body HashMap<String, String> param);

    /**
     * 重置密码
     */
    @POST("api/auth/reset/password")
    HttpCall<HttpModel<Object>> resetPwd(@Body HashMap<String, String> param);

    /**
     * 通过邮箱查询用户信息
     */
    @GET("api/user/list")
    HttpCall<HttpModel<List<MeshUser>>> queryUserByEmail(@Query("email") String email);

    /**
     * 查询用户
     */
    @GET("api/user/page")
    HttpCall<HttpModel<List<MeshUser>>> queryUserByEmail(@Query("nickname") String nickname, @Query("username") String username, @Query("email") String email, @Query("timeSearch") String timeSearch);

    /**
     * 查询用户
     */
    @GET("api/user/userInfo")
    HttpCall<HttpModel<UserInCreateStatus>> queryUserInCreate(@Query("email") String email);

    /**
     * 删除用户
     */
    @DELETE("api/user/delete")
    HttpCall<HttpModel<Object>> deleteUser(@Query("id") String id);

    /**
     * 创建Mesh
     */
    @POST("api/v2/saas/app/mesh/create_mesh")
    HttpCall<HttpModel<Integer>> addMesh(@Body HashMap<String, Object> meshGroupModelMap);

    /**
     * 删除Mesh
     */
    @DELETE("api/mesh/{id}")
    HttpCall<HttpModel<Object>> deleteMesh(@Path("id") String meshId);

    /**
     * 更新Mesh
     */
    @POST("api/v2/saas/app/mesh/update_mesh")
    HttpCall<HttpModel<Object>> modifyMesh(@Body AppManagementDevice.AppQueryMallInformationResult meshInformation);

    /**
     * 更新Mesh
     */
    @POST("api/v2/saas/app/mesh/update_mesh")
    HttpCall<HttpModel<Object>> modifyMesh(@Body HashMap<String, Object> meshGroupModelMap);

    /**
     * 查询所属Mesh信息
     */
    @GET("api/mesh/{id}")
    HttpCall<HttpModel<AppManagementDevice.AppQueryMallInformationResult>> queryMeshById(@Path("id") String meshId);

    /**
     * 查询所有Mesh信息
     */
    @POST("api/v2/saas/app/mesh/query_mesh_list")
    HttpCall<HttpModel<AllMeshInfo>> queryAllMeshInfo(@Body HashMap<String, String> map);

    /**
     * 查询Mesh成员
     */
    @POST("api/v2/saas/app/mesh/query_mesh_users")
    HttpCall<HttpModel<List<MeshUser>>> queryMeshUser(@Body HashMap<String, Integer> map);

    /**
     * 查询mesh所有用户信息
     */
    @POST("api/v2/saas/app/mesh/query_mesh_user_list")
    HttpCall<HttpModel<List<MeshUser>>> queryNewMeshUser(@Body HashMap<String, Integer> map);

    /**
     * 查询mesh单个用户信息
     */
    @POST("api/v2/saas/app/mesh/query_mesh_user_info")
    HttpCall<HttpModel<MeshUser>> querySingleMeshUser(@Body HashMap<String, Integer> map);

    /**
     * mesh老板转让mesh
     */
    @POST("api/v2/saas/app/mesh/transfer_mesh_ownership")
    HttpCall<HttpModel<Object>> appTransferMeshAdmin(@Body HashMap<String, Object> map);

    /**
     * 踢用户
     */
    @DELETE("api/mesh/signOut")
    HttpCall<HttpModel<Object>> signOutStore(@Query("meshId") String meshId, @Query("userId") String userId);

    /**
     * 查询邀请码
     */
    @GET("api/mesh/invitationCode")
    HttpCall<HttpModel<Map<String, String>>> getInviteCode(@Query("meshId") String meshId);

    /**
     * 删除Mesh成员
     */
    @DELETE("api/mesh/link")
    HttpCall<HttpModel<Object>> deleteMeshMember(@Query("meshId") String meshId, @Query("userId") String userId);
    /**
     * mesh老板转让mesh
     */
    @GET("api/mesh/transfer/mesh")
    HttpCall<HttpModel<Object>> transferMeshAdmin(@Query("meshId") String meshId, @Query("userId") String userId, @Query("id") String id);

    /**
     * 加入mesh
     */
    @GET("api/mesh/json")
    HttpCall<HttpModel<Object>> joinMeshByCode(@Query("invitationCode") String invitationCode);

    /**
     * 查询Mesh组信息
     */
    @POST("api/v2/app/group/selectByMeshIdAndGroupId")
    HttpCall<HttpModel<MeshGroupModel>> queryMeshGroup(@Body HashMap<String, String> map);

    /**
     * 修改Mesh组信息
     */
    @POST("api/v2/app/group/updateByMeshIdAndGroupId")
    HttpCall<HttpModel<Object>> modifyGroup(@Body MeshGroupModel meshGroupModelInfo);

    /**
     * 修改Mesh组信息
     */
    @POST("api/v2/app/group/updateByMeshIdAndGroupId")
    HttpCall<HttpModel<Object>> modifyGroup(@Body HashMap<String, Object> map);

    /**
     * 添加Mesh组信息
     */
    @POST("api/v2/app/group")
    HttpCall<HttpModel<Object>> addGroup(@Body MeshGroupModel meshGroupModelInfo);

    /**
     * 删除Mesh组信息
     */
    @POST("api/v2/app/group/deleteByMeshIdAndGroupId")
    HttpCall<HttpModel<Object>> deleteMeshGroup(@Body HashMap<String, Integer> map);

    /**
     * 查询app文件信息
     */
    @GET("api/file/latestVersion/android/{scope}")
    HttpCall<HttpModel<FileInfo>> queryAppFile(@Path("scope") String scope);

    /**
     * 查询ota文件信息
     */
    @GET("api/file/latestVersion/bluetooth/{deviceType}")
    HttpCall<HttpModel<FileInfo>> queryOTAFileByDeviceType(@Path("deviceType") String deviceType);

    /**
     * 查询ota文件信息(开发)
     */
    @GET("api/file/latestVersion/development/{deviceType}")
    HttpCall<HttpModel<FileInfo>> queryDebugOTAFileByDeviceType(@Path("deviceType") String deviceType);

    /**
     * Posts a string-only map to api/meshApp/message and returns MeshAddressInfo. Every value in
     * the body is a String, so numeric ids must be turned into text by the caller before they go
     * in. The path has no leading slash, so Retrofit resolves it against the base URL's own path.
     * Adding a leading "/" would make it resolve from the host root and drop any path the base URL
     * carries. This holds for every relative path in this interface.
     */
    @POST("api/meshApp/message")
    HttpCall<HttpModel<MeshAddressInfo>> queryMeshAddress(@Body HashMap<String, String> map);
    /**
     * 分页查询意见反馈
     */
    @GET("api/feedBack/page")
    HttpCall<HttpModel<FeedBackInfo>> queryFeedBack();

    /**
     * 查询自己的意见反馈
     */
    @GET("api/feedBack/page")
    HttpCall<HttpModel<FeedBackInfo>> queryFeedBackByEmail(@Query("email") String email);

    /**
     * 标记已读
     */
    @PUT("api/feedBack/{id}")
    HttpCall<HttpModel<Object>> readFeedBack(@Path("id") String id, @Field("status") int status);

    /**
     * 新增意见反馈
     */
    @POST("api/feedBack")
    HttpCall<HttpModel<Object>> saveFeedBack(@Body HashMap<String, String> map);

    /**
     * 删除feedback
     */
    @DELETE("api/feedBack/{id}")
    HttpCall<HttpModel<Object>> deleteFeedBack(@Path("id") String id);

    /**
     * 增加联想词
     */
    @POST("api/search")
    HttpCall<HttpModel<Object>> addSearchContent(@Body HashMap<String, String> map);

    /**
     * 查找联想词
     */
    @POST("api/search/page")
    HttpCall<HttpModel<List<SearchContent>>> querySearchContent(@Body HashMap<String, String> map);

    /**
     * 清空联想词
     */
    @DELETE("api/search/clearAll")
    HttpCall<HttpModel<Object>> clearSearchContent();

    /**
     * app 查询设备
     */
    @POST("api/v2/app/device/selectByUuid")
    HttpCall<HttpModel<AppManagementDevice.AppQueryDeviceResult> > appQueryDevice(@Body HashMap<String, Object> map);

    /**
     * app 修改设备
     */
    @POST("api/v2/app/device/updateByUuid")
    HttpCall<HttpModel<Object> >  appModifyDevice(@Body HashMap<String, Object> map);

    /**
     * app 删除设备
     */
    @POST("api/v2/app/device/deleteByUuid")
    HttpCall<HttpModel<Object> >  appDeleteDevice(@Body HashMap<String, String> map);

    /**
     * app 查询 组内设备
     */
    @POST("api/v2/app/group/selectDeviceByMeshIdAndGroupId")
    HttpCall<HttpModel<List<AppManagementDevice.AppGridGroupQueryDeviceResult>>> appGridGroupQueryDevice(@Body HashMap<String, Integer> map);

    /**
     * app 修改组
     */
    @POST("api/v2/saas/app/group/update_group")
    HttpCall<HttpModel<Object>> modifyNewGroup(@Body HashMap<String, Object> map);

    /**
     * app 修改组
     */
    @POST("api/v2/saas/app/group/update_group")
    HttpCall<HttpModel<Object>> modifyNewGroup(@Body MeshGroupModel map);

    /**
     * app 增加组
     */
    @POST("api/v2/saas/app/group/create_group")
    HttpCall<HttpModel<Object>> addNewGroup(@Body GroupData groupData);

    /**
     * app 增加组
     */
    @POST("api/v2/saas/app/group/create_group")
    HttpCall<HttpModel<Object>> addNewGroup(@Body MeshGroupModel map);
    /**
     * app 删除组
     */
    @POST("api/v2/saas/app/group/delete_group")
    HttpCall<HttpModel<Object>> deleteNewMeshGroup(@Body HashMap<String, Integer> map);

    /**
     * app 添加组内设备
     */
    @POST("api/v2/app/group/addDeviceByMeshIdAndGroupId")
    HttpCall<HttpModel<Object> >  appGridGroupAddDevice(@Body HashMap<String, Object> map);

    /**
     * app 移除组内设备
     */
    @POST("api/v2/app/group/removeDeviceByMeshIdAndGroupId")
    HttpCall<HttpModel<Object> >  appGridGroupDeleteDevice(@Body HashMap<String, Object> map);

    /**
     * app 添加组内设备
     */
    @POST("api/v2/saas/app/group/add_group_device")
    HttpCall<HttpModel<Object> >  appNewGridGroupAddDevice(@Body HashMap<String, Object> map);

    /**
     * app 移除组内设备
     */
    @POST("api/v2/saas/app/group/remove_group_device")
    HttpCall<HttpModel<Object> >  appNewGridGroupDeleteDevice(@Body HashMap<String, Object> map);

    /**
     * app 手机端连接心跳
     */
    @POST("api/v2/app/device/mobile_heart")
    HttpCall<HttpModel<Object> >  appMobilePhoneConnectionHeartBeat();

    /**
     * app 手机端连接心跳
     */
    @POST("api/v2/saas/app/mesh/mobile_heart")
    HttpCall<HttpModel<AppManagementDevice.AppMobilePhoneConnectionStoreHeartBeatResult> > appMobilePhoneConnectionStoreHeartBeat (@Body HashMap<String, Integer> map);

    /**
     * app 查询组场景列表
     */
    @POST("api/v2/app/group/query_group_scene")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryPanelKeyMapResult>> > appQueryGroupSceneList(@Body HashMap<String, Object> map);

    /**
     * app 查询组列表
     */
    @POST("api/v2/saas/app/mesh/query_chain_group_name_list")
    HttpCall<HttpModel<List<AppManagementDevice.AppGroupResult>> > appQueryGroupList(@Body HashMap<String, Object> map);

    /**
     * app 查询面板按键场景
     */
    @POST("api/v2/saas/app/scene/query_button_scene")
    HttpCall<HttpModel<AppManagementDevice.AppQueryPanelKeyMapResult>> appQueryPanelKeyMap(@Body HashMap<String, Object> map);

    /**
     * app 设置面板按键与场景关系
     */
    @POST("api/v2/saas/app/scene/create_update_button_scene")
    HttpCall<HttpModel<Object>> appHandlePanelKeyAndSceneRelationShip(@Body HashMap<String, Object> map);

    /**
     * app 修改场景启用状态
     */
    @POST("api/v2/saas/app/scene/update_scene")
    HttpCall<HttpModel<Object> >  appModifySceneEnable(@Body HashMap<String, Object> map);

    /**
     * app 查询门店平均热度前十
     */
    @POST("api/v2/saas/app/report/mesh_average_top_ten")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryStoreAverageHotTop10>> >  appQueryStoreAverageHotTop10(@Body HashMap<String, String> map);

    /**
     * app 查询跨日期柱状图数据
     */
    @POST("api/v2/saas/app/devicedata/flow_bar_data_by_date_uuid_sku")
    HttpCall<HttpModel<List<AppManagementDevice.AppCrossDateBarChartResult>> >  appCrossDateBarChartList(@Body HashMap<String, String> map);

    /**
     * app 查询跨日期饼图数据
     */
    @POST("api/v2/saas/app/devicedata/flow_pie_data_by_date_uuid_sku")
    HttpCall<HttpModel<List<AppManagementDevice.AppCrossDatePieChartResult>> >  appCrossDatePieChartList(@Body HashMap<String, String> map);

    /**
     * app 查询商品SKU列表
     */
    @POST("api/v2/saas/app/devicedata/select_product_sku_list")
    HttpCall<HttpModel<List<AppManagementDevice.AppProductSkuResult>> >  appProductSkuList(@Body HashMap<String, String> map);

    /**
     * app 删除商品SKU
     */
    @POST("api/v2/saas/app/devicedata/delete_product_sku_info")
    HttpCall<HttpModel<Object> >  appDeleteSku(@Body HashMap<String, Object> map);

    /**
     * app 查询热门单品前十
     */
    @POST("api/v2/saas/app/report/product_top_ten")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryHotSingleItemTop10>> >  appQueryHotSingleItemTop10(@Body HashMap<String, String> map);

    /**
     * app 查询跨日期商场客流
     */
    @POST("api/v2/saas/app/devicedata/flow_data_by_mesh_id")
    HttpCall<HttpModel<List<AppManagementDevice.AppCrossDateMallTrafficResult>> >  appCrossDateMallTrafficList(@Body HashMap<String, String> map);

    /**
     * app 查询组客流数据
     */
    @POST("api/v2/saas/app/devicedata/query_group_people_data")
    HttpCall<HttpModel<List<AppManagementDevice.AppCrossDateMallTrafficResult>> >  appQueryGroupPeopleData(@Body HashMap<String, String> map);

    /**
     * app 查询商场信息
     */
    @POST("api/v2/saas/app/mesh/query_mesh")
    HttpCall<HttpModel<AppManagementDevice.AppQueryMallInformationResult>> appQueryMallInformation(@Body HashMap<String, Integer> map);

    /**
     * app 查询Mesh信息
     */
    @POST("api/v2/saas/app/mesh/query_mesh_info")
    HttpCall<HttpModel<AppManagementDevice.AppQueryMallInformationResult>> appQueryMeshInfo(@Body HashMap<String, Object> map);

    /**
     * app 修改用户信息
     */
    @POST("api/v2/saas/app/user/update_user_info")
    HttpCall<HttpModel<Object>> appUpdateUserInformation(@Body HashMap<String, Object> map);

    /**
     * 查询数据中继设备列表
     */
    @POST("api/v2/saas/app/device/query_data_relay_device")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryDataRelayDeviceListResult>>> appQueryDataRelayDeviceList(@Body HashMap<String, String> map);

    /**
     * 查询未绑定的数据中继设备
     */
    @POST("api/v2/saas/app/device/query_mesh_data_relay_unbind_device")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryDataRelayDeviceListResult>>> appQueryDataRelayNotBoundDevice(@Body HashMap<String, Integer> map);

    /**
     * 绑定数据中继设备
     */
    @POST("api/v2/saas/app/device/bind_data_relay")
    HttpCall<HttpModel<Object>> appBindDataRelayDevice(@Body HashMap<String, String> map);

    /**
     * 解绑数据中继设备
     */
    @POST("api/v2/saas/app/device/unbind_data_relay")
    HttpCall<HttpModel<Object>> appUnbindDataRelayDevice(@Body HashMap<String, String> map);

    /**
     * 查询网关列表
     */
    @POST("api/v2/saas/app/device/query_gateway_list")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryGatewayListResult>>> appQueryGatewayList(@Body HashMap<String, Integer> map);

    /**
     * 子管理员申请管理员权限
     */
    @POST("api/v2/saas/app/mesh/apply_mesh_admin")
    HttpCall<HttpModel<Object> > appSubAdministratorApplyAdminPermission(@Body HashMap<String, Integer> map);

    /**
     * 管理员锁定或释放权限
     */
    @POST("api/v2/saas/app/mesh/lockunlock_mesh_admin")
    HttpCall<HttpModel<AppManagementDevice.AppAdministratorLockOrReleasePermissionResult> > appAdministratorLockOrReleasePermission(@Body HashMap<String, Integer> map);

    /**
     * 提升或降低Mesh用户权限
     */
    @POST("api/v2/saas/app/mesh/promote_demote_mesh_user")
    HttpCall<HttpModel<Object> > appPromoteDemoteMeshUser(@Body HashMap<String, Integer> map);

    /**
     * 删除Mesh用户
     */
    @POST("api/v2/saas/app/mesh/delete_mesh_user")
    HttpCall<HttpModel<Object> > appDeleteMeshUser(@Body HashMap<String, Integer> map);

    /**
     * 修改商场成员角色信息
     */
    @POST("api/v2/saas/app/mesh/modify_mesh_users")
    HttpCall<HttpModel<Object> > appModifyMallMemberRoleInformation(@Body HashMap<String, Integer> map);

    /**
     * 修改设备
     */
    @POST("api/v2/saas/app/device/update_device")
    HttpCall<HttpModel<Object> > appModifyMeshNode(@Body HashMap<String, Object> map);

    /**
     * 修改设备
     */
    @POST("api/v2/saas/app/device/update_device")
    HttpCall<HttpModel<Object> > appModifyNewDevice(@Body HashMap<String, Object> map);

    /**
     * 添加场景
     */
    @POST("api/v2/saas/app/scene/create_scene")
    HttpCall<HttpModel<Object> > appAddSceneInformation(@Body AppManagementDevice.AppAddSceneInformationParameter param);

    /**
     * 修改场景
     */
    @POST("api/v2/saas/app/scene/update_scene")
    HttpCall<HttpModel<Object> > appModifySceneInformation(@Body AppManagementDevice.AppModifySceneInformationParameter param);

    /**
     * 删除场景
     */
    @POST("api/v2/saas/app/scene/delete_scene")
    HttpCall<HttpModel<Object> > appDeleteSingleSceneInformation(@Body HashMap<String, Object> map);

    /**
     * 查询场景列表
     */
    @POST("api/v2/saas/app/scene/query_scene_list")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryPanelKeyMapResult>> > appQueryMapList(@Body HashMap<String, Object> map);

    /**
     * 查询单个场景
     */
    @POST("api/v2/saas/app/scene/query_scene")
    HttpCall<HttpModel<AppManagementDevice.AppQueryPanelKeyMapResult> > appQuerySingleScene(@Body HashMap<String, Integer> map);

    /**
     * 查询场景场合列表
     */
    @POST("api/v2/saas/app/scene/query_scene_room_list")
    HttpCall<HttpModel<List<AppManagementDevice.AppQuerySceneOccasionListResult>> > appQuerySceneOccasionList(@Body HashMap<String, Object> map);

    /**
     * 切换场景场合
     */
    @POST("api/v2/saas/app/scene/switch_scene_room")
    HttpCall<HttpModel<AppManagementDevice.AppQuerySceneOccasionListResult> > appSwitchSceneOccasion(@Body HashMap<String, Object> map);

    /**
     * app 添加设备
     */
    @POST("api/v2/saas/app/device/create_device")
    HttpCall<HttpModel<AppManagementDevice.AppAddDeviceResult> > appAddNewDevice(@Body HashMap<String, Object> map);

    /**
     * app 添加设备
     */
    @POST("api/v2/app/device")
    HttpCall<HttpModel<AppManagementDevice.AppAddDeviceResult> > appAddDevice(@Body HashMap<String, Object> map);

    /**
     * 删除设备
     */
    @POST("api/v2/saas/app/device/delete_device_by_uuid")
    HttpCall<HttpModel<Object> > appDeleteNewDevice(@Body HashMap<String, Object> map);

    /**
     * 提交日志
     */
    @POST("api/v2/saas/app/logger/submit-client-log")
    HttpCall<HttpModel<Object>> commitLog(@Body HashMap<String, Object> map);

    /**
     * 运行情景
     */
    @POST("api/app/scene/execute/actions")
    HttpCall<HttpModel<Object>> appExecuteSceneActions(@Body HashMap<String, Object> map);

    /**
     * 配置设备图片
     */
    @POST("api/v2/saas/app/configdata/update_image")
    @Multipart
    HttpCall<HttpModel<AppManagementDevice.AppConfigurationDevicePictureBean>> appConfigurationDevicePicture(@PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * 网关远程控制设备
     */
    @POST("api/v2/saas/app/configdata/gateway_remote_control_device")
    HttpCall<HttpModel<AppManagementDevice.AppGatewayRemoteControlDeviceResult>> appGatewayRemoteControlDevice(@Body HashMap<String, Object> map);

    /**
     * 网关远程查询设备
     */
    @POST("api/v2/saas/app/configdata/gateway_remote_query_device")
    HttpCall<HttpModel<AppManagementDevice.AppGatewayRemoteControlDeviceResult>> appGatewayRemoteQueryDevice(@Body HashMap<String, Object> map);

    /**
     * 远程控制场景
     */
    @POST("api/v2/saas/app/configdata/remote_control_scene")
    HttpCall<HttpModel<Object>> appRemoteControlScene(@Body HashMap<String, Object> map);

    /**
     * 网关远程控制场景
     */
    @POST("api/v2/saas/app/configdata/gateway_remote_control_scene")
    HttpCall<HttpModel<Object>> appRemoteControlSceneByGateway(@Body HashMap<String, Object> map);

    /**
     * 控制多mesh开关
     */
    @POST("api/v2/saas/app/configdata/gateway_remote_control_chain_device")
    HttpCall<HttpModel<Object>> appControlStoreDeviceByGateway(@Body HashMap<String, Object> map);

    /**
     * 查询RK设备配置
     */
    @POST("api/v2/saas/app/configdata/query_device_profile")
    HttpCall<HttpModel<AppManagementDevice.AppQueryRKDeviceResult>> appQueryRKDevice(@Body HashMap<String, Object> map);

    /**
     * 修改RK设备配置
     */
    @POST("api/v2/saas/app/configdata/config_device_profile")
    HttpCall<HttpModel<Object>> appModifyRKDevice(@Body HashMap<String, Object> map);

    /**
     * 远程控制RK设备
     */
    @POST("api/v2/saas/app/configdata/remote_control_rk_device")
    HttpCall<HttpModel<Object>> appRemoteControlRKDeviceAction(@Body HashMap<String, Object> map);

    /**
     * 查询RK设备软件版本
     */
    @POST("api/v2/saas/app/rkdevice/query_rkdevice_shadow")
    HttpCall<HttpModel<AppManagementDevice.AppQueryRKSoftwareVersionBean>> appQueryRKSoftwareVersion(@Body HashMap<String, String> map);

    /**
     * RK设备软件升级
     */
    @POST("api/v2/saas/app/rkdevice/upgrade_rkdevice")
    HttpCall<HttpModel<AppManagementDevice.AppQueryRKMaxSoftwareVersionBean> >  appRKSoftwareUpgrade(@Body HashMap<String, String> map);

    /**
     * 查询RK设备可升级版本
     */
    @POST("api/v2/saas/app/rkdevice/query_rkdevice_upgrade")
    HttpCall<HttpModel<AppManagementDevice.AppQueryRKMaxSoftwareVersionBean> >  appQueryRKMaxSoftwareVersion(@Body HashMap<String, String> map);

    /**
     * 查询固件升级进度
     */
    @POST("api/v2/app/device/status/query_firmware_progress")
    HttpCall<HttpModel<AppManagementDevice.AppQueryFirmwareUpgradeProcessResult>> appQueryFirmwareUpgradeProcess(@Body HashMap<String, Object> map);

    /**
     * 重置固件升级进度
     */
    @POST("api/v2/app/device/status/reset_firmware_progress")
    HttpCall<HttpModel<Object>> appResetFirmwareProgress(@Body HashMap<String, Object> map);

    /**
     * 查询组场景概要
     */
    @POST("api/v2/app/group/query_group_scene_summary")
    HttpCall<HttpModel<AppManagementDevice.AppQueryRKSceneInfoResult> > appQueryRKGroupSceneInfo(@Body HashMap<String, Object> map);

    /**
     * 查询场景概要
     */
    @POST("api/v2/saas/app/scene/query_scene_summary_list")
    HttpCall<HttpModel<AppManagementDevice.AppQueryRKSceneInfoResult> > appQueryRKSceneInfo(@Body HashMap<String, Object> map);

    /**
     * 查询RK设备场景列表
     */
    @POST("api/v2/saas/app/rkdevice/query_rkdevice_scene")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryPanelKeyMapResult> > > appQueryRKSceneList(@Body HashMap<String, Object> map);

    /**
     * 查询房间已选场景
     */
    @POST("api/app/scene/selectedRoomSceneCodes")
    HttpCall<HttpModel<AppManagementDevice.AppQuerySceneMode> > appQueryModeById(@Body HashMap<String, Object> map);

    /**
     * 查看RK设备图片
     */
    @POST("api/v2/saas/app/rkdevice/view_image_apply")
    HttpCall<HttpModel<AppManagementDevice.AppLookRKImageResult>> appLookRKImage(@Body HashMap<String, Object> map);

    /**
     * 标记RK设备图片
     */
    @POST("api/v2/saas/app/rkdevice/image_mark")
    HttpCall<HttpModel<AppManagementDevice.AppLookRKImageResult>> appMarkRKImage(@Body HashMap<String, Object> map);

    /**
     * Queries whether the speaker account is authorized, returning AppQuerySpeakerAuthResult. All
     * speaker calls from here down take an untyped HashMap<String, Object>, so the compiler checks
     * neither key names nor value types. A misspelled key is sent exactly as written.
     */
    @POST("api/app/sonos/auth/status")
    HttpCall<HttpModel<AppManagementDevice.AppQuerySpeakerAuthResult>> appQuerySpeakerAuth(@Body HashMap<String, Object> map);
    /**
     * Unlinks the speaker account. Unlike the playback commands below, it returns a typed
     * AppSpeakerUnbindResult rather than Object, so callers can read a result body after
     * unlinking.
     */
    @POST("api/app/sonos/auth/unlink")
    HttpCall<HttpModel<AppManagementDevice.AppSpeakerUnbindResult>> appUnBindSpeaker(@Body HashMap<String, Object> map);
    /**
     * Fetches the login URL used to authorize the speaker account, returned as
     * AppQuerySpeakerAuthURL. It sits under the same auth path as the status and unlink calls
     * above.
     */
    @POST("api/app/sonos/auth/login-url")
    HttpCall<HttpModel<AppManagementDevice.AppQuerySpeakerAuthURL>> appQuerySpeakerAuthURL(@Body HashMap<String, Object> map);
    /**
     * Lists the candidate speaker devices, returned as AppSpeakerListResult. Choosing among them
     * is a separate request: the chosen devices are sent with commitSpeakerList to the selection
     * path below.
     */
    @POST("api/app/sonos/devices/candidates")
    HttpCall<HttpModel<AppManagementDevice.AppSpeakerListResult>> getSpeakerList(@Body HashMap<String, Object> map);
    /**
     * Submits the chosen speakers to the selection path. The payload is declared as Object, so
     * callers can rely only on the HttpModel wrapper and get no typed data back.
     */
    @POST("api/app/sonos/devices/selection")
    HttpCall<HttpModel<Object>> commitSpeakerList(@Body HashMap<String, Object> map);
    /**
     * Queries the current playback state, returned as AppSonosPlaybackStatus. This path is also
     * the prefix of the play, pause, next and previous calls below. Those are distinct endpoints,
     * so appending a segment to this path changes which request is made.
     */
    @POST("api/app/sonos/devices/playback")
    HttpCall<HttpModel<AppManagementDevice.AppSonosPlaybackStatus>> appQuerySonosPlayback(@Body HashMap<String, Object> map);
    /**
     * Sets the speaker volume. The payload is declared as Object, so only the HttpModel wrapper
     * carries the outcome.
     */
    @POST("api/app/sonos/devices/volume")
    HttpCall<HttpModel<Object>> appSonosSetVolume(@Body HashMap<String, Object> map);
    /**
     * Sets the play modes. As with volume, the response has no typed payload beyond HttpModel.
     */
    @POST("api/app/sonos/devices/play-modes")
    HttpCall<HttpModel<Object>> appSonosSetPlayMode(@Body HashMap<String, Object> map);
    /**
     * Starts playback on the playback/play sub-path. The transport commands at play, pause, next
     * and previous each take the same HashMap<String, Object> body and return HttpModel<Object>.
     * Any shared keys are therefore kept consistent only by the callers.
     */
    @POST("api/app/sonos/devices/playback/play")
    HttpCall<HttpModel<Object>> appSonosPlay(@Body HashMap<String, Object> map);
    /**
     * Pauses playback on the playback/pause sub-path. The response has no typed payload beyond
     * HttpModel.
     */
    @POST("api/app/sonos/devices/playback/pause")
    HttpCall<HttpModel<Object>> appSonosPause(@Body HashMap<String, Object> map);
    /**
     * Skips to the next item on the playback/next sub-path. The response has no typed payload
     * beyond HttpModel.
     */
    @POST("api/app/sonos/devices/playback/next")
    HttpCall<HttpModel<Object>> appSonosNext(@Body HashMap<String, Object> map);
    /**
     * Goes back to the previous item on the playback/previous sub-path. The response has no typed
     * payload beyond HttpModel.
     */
    @POST("api/app/sonos/devices/playback/previous")
    HttpCall<HttpModel<Object>> appSonosPrevious(@Body HashMap<String, Object> map);
    /**
     * Queries the speaker favorites, returned as AppSonosSceneFavoritesData.
     */
    @POST("api/app/sonos/devices/favorites")
    HttpCall<HttpModel<AppManagementDevice.AppSonosSceneFavoritesData>> appQuerySonosFavorites(@Body HashMap<String, Object> map);
    /**
     * Queries the speaker playlists, returned as AppSonosScenePlaylistsData. It follows the same
     * request shape as the favorites query above.
     */
    @POST("api/app/sonos/devices/playlists")
    HttpCall<HttpModel<AppManagementDevice.AppSonosScenePlaylistsData>> appQuerySonosPlaylists(@Body HashMap<String, Object> map);
    /**
     * Syncs the speakers and returns AppSpeakerSyncResult. Like every call in this interface, it
     * is declared as a POST with a JSON-style body rather than query parameters, so the arguments
     * travel in the request body.
     */
    @POST("api/app/sonos/devices/sync")
    HttpCall<HttpModel<AppManagementDevice.AppSpeakerSyncResult>> appSyncSpeaker(@Body HashMap<String, Object> map);
    /**
     * Applies for a unicast address for a device, and the result arrives as
     * ApplyUnicastAddressResult. The body is HashMap<String, String>, unlike the HashMap<String,
     * Object> used by most saas device calls, so every value must be a String. Changing the map
     * type here changes how the values are serialized, for example 5 versus "5".
     */
    @POST("api/v2/saas/app/device/apply_unicast_address")
    HttpCall<HttpModel<AppManagementDevice.ApplyUnicastAddressResult>> applyUnicastAddress(@Body HashMap<String, String> map);

    /**
     * 查询店铺快捷遥控器列表
     */
    @POST("api/v2/saas/app/remote/query_remote_button_list")
    HttpCall<HttpModel<List<AppManagementDevice.AppRemoteButtonResult>>> appQueryRemoteButtonList(@Body HashMap<String, Object> map);

    /**
     * 创建或更新遥控器按键
     */
    @POST("api/v2/saas/app/remote/create_update_remote_button")
    HttpCall<HttpModel<Object> >  appUpdateRemoteButton(@Body HashMap<String, Object> map);

    /**
     * 查询可控制的门店
     */
    @POST("api/app/cross-store-light/list-controllable")
    HttpCall<HttpModel<AppManagementDevice.AppQueryShopControllable>> appQueryShopControllable();

    /**
     * 查询所有门店配置
     */
    @POST("api/app/cross-store-light/list-config")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryAllShop>>> appQueryAllShop();

    /**
     * 批量更新门店启用状态
     */
    @POST("api/app/cross-store-light/batch-update-enabled")
    HttpCall<HttpModel<Object>> appUpdateShopControl(@Body JsonArray array);

    /**
     * 控制多门店开关
     */
    @POST("api/app/cross-store-light/control")
    HttpCall<HttpModel<Object>> appControlShopSwitch(@Body HashMap<String, Object> map);

    /**
     * 按组查询门店列表
     */
    @POST("api/v2/saas/app/mesh/query_chain_mesh_group_list")
    HttpCall<HttpModel<List<AppManagementDevice.AppStoreResult>>> appQueryStoreListByGroup(@Body HashMap<String, Object> map);

    /**
     * 查询设备排序方式
     */
    @POST("api/v2/saas/app/user/query-device-sort")
    HttpCall<HttpModel<AppQueryDeviceSortResult>> appQuerySortType();

    /**
     * 更新设备排序方式
     */
    @POST("api/v2/saas/app/user/update-device-sort")
    HttpCall<HttpModel<Object>> appUpdateSortType(@Body HashMap<String, Object> map);

    /**
     * 查询雷达照度图表数据
     */
    @POST("api/v2/saas/app/configdata/radar_illuminance_chart")
    HttpCall<HttpModel<List<AppManagementDevice.RadarChartResult>>> appQueryRadarChartData(@Body HashMap<String, Object> map);

    /**
     * 查询热力图
     */
    @POST("api/v2/saas/app/heatmap/query_heatmap")
    HttpCall<HttpModel<AppManagementDevice.HeatMapResult>> appQueryHeatMap(@Body HashMap<String, Integer> map);

    /**
     * 更新热力图配置
     */
    @POST("api/v2/saas/app/heatmap/update_heatmap")
    HttpCall<HttpModel<AppManagementDevice.HeatMapConfigurationResult>> appUpdateHeatMapConfiguration(@Body HashMap<String, Object> map);

    /**
     * 查询热力图设备参数
     */
    @POST("api/v2/saas/app/heatmap/query_heatmap_device")
    HttpCall<HttpModel<AppManagementDevice.HeatMapParamsResult>> appQueryHeatMapParams(@Body HashMap<String, Object> map);

    /**
     * 查询RK设备跨日期客流
     */
    @POST("api/v2/saas/app/people/rk_device_bar_data_by_uuid_date")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryRKCrossDateTrafficResult>> >  appQueryRKCrossDateTrafficList(@Body HashMap<String, String> map);

    /**
     * app 邀请码加入报表组
     */
    @POST("api/v2/saas/app/mesh/reportmesh_join")
    HttpCall<HttpModel<Integer> >  appInviteCodeJoinReportGrid(@Body HashMap<String, String> map);

    /**
     * app 邀请用户加入报表组
     */
    @POST("api/v2/saas/app/mesh/reportmesh_invite_user")
    HttpCall<HttpModel<Integer> >  appInviteUserJoinReportGrid(@Body HashMap<String, Object> map);

    /**
     * app 查询报表组列表
     */
    @POST("api/v2/saas/app/mesh/reportmesh_list")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryReportGridResult>> >  appQueryReportGridList(@Body HashMap<String, String> map);

    /**
     * app 删除报表组用户
     */
    @POST("api/v2/saas/app/mesh/reportmesh_delete")
    HttpCall<HttpModel<Object> >  appDeleteReportGridMember(@Body HashMap<String, Object> map);

    /**
     * app 获取报表组邀请码
     */
    @POST("api/v2/saas/app/mesh/reportmesh_invitation_code")
    HttpCall<HttpModel<AppManagementDevice.AppGetReportGridInviteCodeResult>> appGetReportGridInviteCode(@Body HashMap<String, String> map);

    /**
     * app 查询可选择的报表组用户列表
     */
    @POST("api/v2/saas/app/mesh/reportmesh_all_user")
    HttpCall<HttpModel<List<AppManagementDevice.AppQueryReportGridAllUserResult>> >  appQueryReportGridAllUser(@Body HashMap<String, String> map);

    /**
     * app 邀请用户高级配置
     */
    @POST("api/v2/saas/app/user/user_advanced_invite")
    HttpCall<HttpModel<Integer> >  appInviteUserAdvanceConfiguration(@Body HashMap<String, String> map);

    /**
     * app 查询用户高级设置
     */
    @POST("api/v2/saas/app/user/user_advanced_info")
    HttpCall<HttpModel<AppManagementDevice.AppQueryUserAdvanceSettingResult> >  appQueryUserAdvanceSetting(@Body HashMap<String, String> map);

    /**
     * app 获取报表组查看权限
     */
    @POST("api/v2/saas/app/mesh/reportmesh_permission_check")
    HttpCall<HttpModel<Integer>>  appQueryUserReportGridViewPermission(@Body HashMap<String, Integer> map);

    /**
     * 上传文件
     */
    @POST("api/cloud-file/upload")
    HttpCall<HttpModel<UploadFileInfo>> uploadFile(@Header("fileName") String fileName, @Header("fileSize") long fileSize, @Body RequestBody body);

}

/*
 * Gathers the app's server calls into one singleton. Each public method packs its arguments into a
 * parameter map, a model object or a multipart body and hands it to the matching method on the
 * shared retrofitFactory. It then returns that call's Observable after passing it through
 * standardPreThread. The object's only state is that one retrofitFactory, and no method depends on
 * another having run first. A few methods add their own logic: queryAppFile and
 * queryOTAFileByDeviceType choose type codes, queryMeshGroup fills in missing group data, and
 * commitLog and downLoadFile read stored preferences and device build fields. downLoadFile is the
 * only method that returns nothing and reports through a FileDownloadListener instead.
 */
package com.quavoto.smartlight.base.api

import android.os.Build
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.standardPreThread
import com.quavoto.smartlight.base.api.model.AllMeshInfo
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.AppQueryDeviceSortResult
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.api.model.FeedBackInfo
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.GroupData
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.LoginInfo
import com.quavoto.smartlight.base.api.model.MeshAddressInfo
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.api.model.SearchContent
import com.quavoto.smartlight.base.api.model.TokenInfo
import com.quavoto.smartlight.base.api.model.UploadFileInfo
import com.quavoto.smartlight.base.api.model.UserInCreateStatus
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.utils.AppUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MultiLanguageUtil
import io.reactivex.Observable
import java.io.File
import java.util.UUID
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * As a Kotlin object, SmartHttp is created once, on first access, so retrofitFactory is resolved
 * at that moment and shared by every method below.
 */
object SmartHttp {

    /**
     * Single API instance behind every request method here. It is read once during object
     * initialization, so a later change to whatever APIRetrofit.getDefault() would return does not
     * reach SmartHttp.
     */
    private val retrofitFactory = APIRetrofit.getDefault()

    /**
     * Sends the credentials with a fixed client type. The result is typed as HttpModel<LoginInfo>,
     * and callers read the login outcome from it.
     */
    fun loginAccount(username: String, password: String): Observable<HttpModel<LoginInfo>> {
        val params: MutableMap<String, String> = HashMap()
        params["username"] = username
        params["password"] = password
        params["clientType"] = "android"
        // A fresh random UUID is generated on every login call and uppercased, for example
        // "3F2504E0-4F89-11D3-9A0C-0305E82C3301". Nothing here stores it for reuse, unlike
        // commitLog, which prefers a stored client UUID.
        params["clientUuid"] = UUID.randomUUID().toString().uppercase()
        val loginAccount = retrofitFactory.loginAccount(params)
        return standardPreThread(loginAccount)
    }

    /**
     * Sends an empty parameter map, so the request carries no body fields from this method; any
     * token or identity must come from how retrofitFactory builds the request.
     */
    fun refresh(): Observable<HttpModel<TokenInfo>> {
        val params: MutableMap<String, String> = HashMap()
        val refresh = retrofitFactory.refresh(params)
        return standardPreThread(refresh)
    }

    /**
     * Logs the current language type before requesting the code. isRegister is nullable with a
     * default of false, and a caller's explicit null is passed through to retrofitFactory
     * unchanged.
     */
    fun getEmailCodeNew( email: String,isRegister: Boolean?=false): Observable<HttpModel<Any>> {
        CHLogUtils.saveAPPLog("SmartHttp","languageType:${MultiLanguageUtil.getLanguageType()}")
        val call = retrofitFactory.getNewEmailCode(email,isRegister)
        return standardPreThread(call)
    }

    fun getNewEmailCodeByForgetPwd(email: String): Observable<HttpModel<Any>> {
        return standardPreThread(retrofitFactory.getNewEmailCodeByForgetPwd(email))
    }

    /**
     * The second argument is chosen by comparing the literal "App" with DeviceType.NINE.type. On a
     * match "9" is sent; otherwise an empty string is sent. isRegister is forwarded in both
     * branches.
     */
    fun getPhoneCode( phone: String,isRegister: Boolean?=false): Observable<HttpModel<Any>> {
        if ("App" == DeviceType.NINE.type){
            val call = retrofitFactory.getPhoneCode(phone,"9",isRegister)
            return standardPreThread(call)
        }else{
            val call = retrofitFactory.getPhoneCode(phone,"",isRegister)
            return standardPreThread(call)
        }

    }

    /**
     * Phone variant of password recovery. It uses the same retrofitFactory.forgetPwd endpoint as
     * forgetPwd below but keys the account by "telephone" instead of "email".
     */
    fun forgetPwdPhone(telephone: String, password: String, code: String): Observable<HttpModel<LoginInfo>> {
        val params: MutableMap<String, String> = HashMap()
        params["telephone"] = telephone
        params["password"] = password
        params["code"] = code
        val forgetPwd = retrofitFactory.forgetPwd(params)
        return standardPreThread(forgetPwd)
    }

    /**
     * Email variant of password recovery. It differs from forgetPwdPhone only in the map key used
     * for the account, so the server tells the two apart by which key is present.
     */
    fun forgetPwd(email: String, password: String, code: String): Observable<HttpModel<LoginInfo>> {
        val params: MutableMap<String, String> = HashMap()
        params["email"] = email
        params["password"] = password
        params["code"] = code
        val forgetPwd = retrofitFactory.forgetPwd(params)
        return standardPreThread(forgetPwd)
    }

    /**
     * Unlike forgetPwd, this goes to a separate resetPwd endpoint and expects no login payload
     * back, only a generic HttpModel<Any>.
     */
    fun resetPwd(email: String, password: String, code: String): Observable<HttpModel<Any>> {
        val params: MutableMap<String, String> = HashMap()
        params["email"] = email
        params["password"] = password
        params["code"] = code
        val resetPwd = retrofitFactory.resetPwd(params)
        return standardPreThread(resetPwd)
    }

    /**
     * Email registration overload. It sends email, nickname, password and code; the telephone
     * overload below uses the same register endpoint with a different key set.
     */
    fun register(email: String, nickname: String, password: String, code: String): Observable<HttpModel<Any>> {
        val params: MutableMap<String, String> = HashMap()
        params["email"] = email
        params["nickname"] = nickname
        params["password"] = password
        params["code"] = code
        val register = retrofitFactory.register(params)
        return standardPreThread(register)
    }

    /**
     * Telephone registration overload. It adds "areacode" next to "telephone", and neither email
     * nor telephone is sent here, so the key set alone marks the registration type.
     */
    fun register(telephone: String,areacode:String, nickname: String, password: String, code: String): Observable<HttpModel<Any>> {
        val params: MutableMap<String, String> = HashMap()
        params["telephone"] = telephone
        params["areacode"] = areacode
        params["nickname"] = nickname
        params["password"] = password
        params["code"] = code
        val register = retrofitFactory.register(params)
        return standardPreThread(register)
    }

    /**
     * Logout sends an empty parameter map, as refresh does.
     */
    fun logout(): Observable<HttpModel<Any>> {
        val params: MutableMap<String, String> = HashMap()
        val logout = retrofitFactory.logout(params)
        return standardPreThread(logout)
    }

    /**
     * The code is nullable and passed straight through; nothing here checks for null or empty
     * before the request.
     */
    fun joinMeshByCode(code: String?): Observable<HttpModel<Any>> {
        val joinMeshByCode = retrofitFactory.joinMeshByCode(code)
        return standardPreThread(joinMeshByCode)
    }

    /**
     * The result data is a string-to-string map rather than a typed model, so callers read the
     * invite code by key from that map.
     */
    fun getInviteCode(meshId: String?): Observable<HttpModel<MutableMap<String, String>>> {
        val inviteCode = retrofitFactory.getInviteCode(meshId)
        return standardPreThread(inviteCode)
    }

    /**
     * Sends the old and new password together with the username, so the server can check the old
     * one before it applies the change.
     */
    fun modifyPwd(username: String, oldPassword: String, newPassword: String): Observable<HttpModel<Any>> {
        val params: MutableMap<String, String> = HashMap()
        params["username"] = username
        params["oldPassword"] = oldPassword
        params["newPassword"] = newPassword
        val modifyPwd = retrofitFactory.modifyPwd(params)
        return standardPreThread(modifyPwd)
    }

    fun queryAllMeshInfo(): Observable<HttpModel<AllMeshInfo>> {
        val params: MutableMap<String, String> = HashMap()
        val queryAllMeshInfo = retrofitFactory.queryAllMeshInfo(params)
        return standardPreThread(queryAllMeshInfo)
    }

    /**
     * meshId is required and non-null here, unlike the Int-based mesh calls below that replace a
     * null id with -1.
     */
    fun applyUnicastAddress(meshId: String): Observable<HttpModel<AppManagementDevice.ApplyUnicastAddressResult?>> {
        val params: MutableMap<String, String> = HashMap()
        params["meshId"] = meshId
        return standardPreThread(retrofitFactory.applyUnicastAddress(params))
    }

    /**
     * Builds a map with Int values, so a null meshId cannot be put in directly and is replaced
     * with -1.
     */
    fun queryNewMeshUser(meshId: Int?): Observable<HttpModel<List<MeshUser?>?>> {
        val map = mutableMapOf<String,Int>()
        // Example: queryNewMeshUser(null) sends {"meshId": -1}; queryNewMeshUser(12) sends
        // {"meshId": 12}.
        map["meshId"] = meshId ?: -1
        val queryNewMeshUser = retrofitFactory.queryNewMeshUser(map)
        return standardPreThread(queryNewMeshUser)
    }


    /**
     * Same -1 fallback as queryNewMeshUser, but it calls a different endpoint and its result type
     * holds a non-null mutable list of nullable users.
     */
    fun queryMeshUser(meshId: Int?): Observable<HttpModel<MutableList<MeshUser?>>> {
        val params: MutableMap<String, Int> = HashMap()
        params["meshId"] = meshId ?: -1
        val queryMeshUser = retrofitFactory.queryMeshUser(params)
        return standardPreThread(queryMeshUser)
    }

    /**
     * Returns the same AppQueryMallInformationResult type as appQueryMallInformation and
     * appQueryMeshInfo, but it passes the id as a nullable string and performs no fallback.
     */
    fun queryMeshById(meshId: String?): Observable<HttpModel<AppManagementDevice.AppQueryMallInformationResult?>> {
        val meshById = retrofitFactory.queryMeshById(meshId)
        return standardPreThread(meshById)
    }

    /**
     * Both meshId and uuid are required, and the pair is sent as one map to look up a node's mesh
     * address.
     */
    fun queryMeshAddress(meshId: String, uuid: String): Observable<HttpModel<MeshAddressInfo>> {
        val params: MutableMap<String, String> = HashMap()
        params["meshId"] = meshId
        params["uuid"] = uuid
        val queryMeshAddress = retrofitFactory.queryMeshAddress(params)
        return standardPreThread(queryMeshAddress)
    }

    /**
     * Four-filter overload. Every argument is nullable and forwarded unchanged, and the result
     * list and its elements may be null.
     */
    fun queryUserByEmail(email: String?, meshId: String?, nodeType: String?, groupId: String?): Observable<HttpModel<MutableList<MeshUser?>?>> {
        val queryUserByEmail = retrofitFactory.queryUserByEmail(email, meshId, nodeType, groupId)
        return standardPreThread(queryUserByEmail)
    }

    /**
     * Single-filter overload that searches by email only and returns a list of non-null users.
     */
    fun queryUserByEmail(email: String?): Observable<HttpModel<List<MeshUser>?>> {
        val queryUserByEmail = retrofitFactory.queryUserByEmail(email)
        return standardPreThread(queryUserByEmail)
    }

    fun queryUserInCreate(userId: String?): Observable<HttpModel<UserInCreateStatus>> {
        val queryUserInCreate = retrofitFactory.queryUserInCreate(userId)
        return standardPreThread(queryUserInCreate)
    }

    fun deleteMesh(id: String): Observable<HttpModel<Any>> {
        val deleteMesh = retrofitFactory.deleteMesh(id)
        return standardPreThread(deleteMesh)
    }

    /**
     * Removes a member from a mesh. Both ids are nullable strings and go through unchecked;
     * compare appDeleteMeshUser, which takes non-null Ints in a map.
     */
    fun deleteMeshMember(meshId: String?, userId: String?): Observable<HttpModel<Any>> {
        val deleteMeshMember = retrofitFactory.deleteMeshMember(meshId, userId)
        return standardPreThread(deleteMeshMember)
    }

    fun signOutStore(meshId: String, userId: String): Observable<HttpModel<Any>> {
        val signOutStore = retrofitFactory.signOutStore(meshId, userId)
        return standardPreThread(signOutStore)
    }

    /**
     * Passes meshId, userId and id as separate arguments. appTransferMeshAdmin below sends a
     * caller-built map to a different endpoint.
     */
    fun transferMeshAdmin(meshId: String, userId: String, id: String): Observable<HttpModel<Any>> {
        val transferMeshAdmin = retrofitFactory.transferMeshAdmin(meshId, userId, id)
        return standardPreThread(transferMeshAdmin)
    }

    /**
     * Looks up the app file record for the current build's type code. The code comes from the
     * chain below and is the only argument sent.
     */
    fun queryAppFile(): Observable<HttpModel<FileInfo?>> {
        // The branches are tested top to bottom against the literal "App" and the first match
        // wins. ONE to EIGHT give "1" to "8", while NINE to SEVENTEEN give "10" to "18", so "9" is
        // never produced. If no type matches, an empty string is sent.
        val fileType = if ("App" == DeviceType.ONE.type) {
            "1"
        } else if ("App" == DeviceType.TWO.type) {
            "2"
        } else if ("App" == DeviceType.THREE.type) {
            "3"
        } else if ("App" == DeviceType.FOUR.type) {
            "4"
        } else if ("App" == DeviceType.FIVE.type) {
            "5"
        } else if ("App" == DeviceType.SIX.type) {
            "6"
        } else if ("App" == DeviceType.SEVEN.type) {
            "7"
        } else if ("App" == DeviceType.EIGHT.type) {
            "8"
        } else if ("App" == DeviceType.NINE.type) {
            "10"
        }else if ("App" == DeviceType.TEN.type) {
            "11"
        }else if ("App" == DeviceType.ELEVEN.type) {
            "12"
        }else if ("App" == DeviceType.TWELVE.type) {
            "13"
        }else if ("App" == DeviceType.THIRTEEN.type) {
            "14"
        }else if ("App" == DeviceType.FOURTEEN.type) {
            "15"
        }else if ("App" == DeviceType.FIFTEEN.type) {
            "16"
        }else if ("App" == DeviceType.SIXTEEN.type) {
            "17"
        }else if ("App" == DeviceType.SEVENTEEN.type) {
            "18"
        }else {
            ""
        }
        // fileType is the only parameter, so an empty string reaches the server when no DeviceType
        // matched.
        val queryAppFile = retrofitFactory.queryAppFile(fileType)
        return standardPreThread(queryAppFile)
    }

    /**
     * Picks the OTA type code from deviceType. When a node is supplied and deviceType passes
     * MeshAppUtils.isWu_Jing_Deng, the node's UUID can substitute C15_20WW's value.
     */
    fun queryOTAFileByDeviceType(deviceType: MeshAppUtils.ZmjDeviceType, node: ProvisionedMeshNode? = null): Observable<HttpModel<FileInfo?>> {
        // Default code taken from the device type's numeric value. It is only replaced inside the
        // node branch below.
        var typeValue = deviceType.value.toString()
        if (node != null) {
            val uuid = node.uuid
            // Strips dashes and takes characters 18 and 19 of the 32-character hex string.
            // Example: "00112233-4455-6677-8899-AABBCCDDEEFF" becomes
            // "00112233445566778899AABBCCDDEEFF", which yields "99". A UUID shorter than 20
            // characters after stripping makes substring throw.
            val productId = uuid.replace("-", "").substring(18, 20).uppercase()
            // Only device types accepted by isWu_Jing_Deng are remapped. For them, productId "03"
            // or "04" keeps the original code and any other value, such as "99" above, switches to
            // C15_20WW.
            if (MeshAppUtils.isWu_Jing_Deng(deviceType)) {
                if (productId != "03" && productId != "04") {
                    typeValue = MeshAppUtils.ZmjDeviceType.C15_20WW.value.toString()
                }
            }
        }
        val queryOTAFileByDeviceType = retrofitFactory.queryOTAFileByDeviceType(typeValue)
        return standardPreThread(queryOTAFileByDeviceType)
    }

    /**
     * Fetches one group. The mapped step after standardPreThread makes sure the returned model's
     * groupData is never null or blank.
     */
    fun queryMeshGroup(meshId: String, groupId: String): Observable<HttpModel<MeshGroupModel>> {
        val map: MutableMap<String, String> = HashMap()
        map["meshId"] = meshId
        map["groupId"] = groupId
        val meshGroup = retrofitFactory.queryMeshGroup(map)
        val pre = standardPreThread(meshGroup)
        // Runs ensureMeshGroupGroupData on each emitted model, so subscribers see the filled-in
        // groupData rather than the raw server value.
        return pre.map { ensureMeshGroupGroupData(it) }
    }

    /**
     * Returns the same HttpModel instance in every case. It only changes the nested model in place
     * when groupData needs filling.
     */
    internal fun ensureMeshGroupGroupData(preModel: HttpModel<MeshGroupModel>): HttpModel<MeshGroupModel> {
        // No payload means nothing to repair, so the response passes through untouched, including
        // error responses without data.
        val model = preModel.data ?: return preModel
        // Null, empty or whitespace-only groupData is replaced with the JSON of a default
        // MeshGroupModel.GroupData, so later parsing of the field gets a valid object instead of
        // failing.
        if (model.groupData.isNullOrBlank()) {
            model.groupData = Gson().toJson(MeshGroupModel.GroupData())
            return preModel
        }
        return preModel
    }

    /**
     * Caller-built map version of admin transfer. The keys it needs are set by the caller, not
     * here.
     */
    fun appTransferMeshAdmin(data: HashMap<String, Any>): Observable<HttpModel<Any>> {
        return standardPreThread(retrofitFactory.appTransferMeshAdmin(data))
    }

    /**
     * Builds the delete request from optional parts. uuid is always sent; the other keys are added
     * only when they carry a value.
     */
    fun appDeleteNewDevice(uuid: String, deleteData: Int? = 0, meshId: Int? = null, deviceClass: String? =null): Observable<HttpModel<Any>> {
        val params: MutableMap<String, Any> = HashMap()
        params["uuid"] = uuid
        // deleteData defaults to 0, so it is sent as 0 unless the caller passes null explicitly,
        // which leaves the key out.
        if (deleteData != null) {
            params["deleteData"] = deleteData
        }
        // A null meshId leaves the key out entirely, unlike most methods here, which send -1.
        if (meshId != null) {
            params["meshId"] = meshId
        }
        // deviceClass is sent only when it is neither null nor empty. Example:
        // appDeleteNewDevice("u1") sends {"uuid":"u1","deleteData":0}.
        if (!deviceClass.isNullOrEmpty()) {
            params["deviceClass"] = deviceClass
        }
        val appDeleteNewDevice = retrofitFactory.appDeleteNewDevice(params)
        return standardPreThread(appDeleteNewDevice)
    }

    /**
     * Queries scenes for one uuid within a mesh, with optional room and scene-type filters.
     */
    fun appQueryRKSceneList(meshId: Int?, uuid: String, roomCode: String?=null, sceneType: SceneType?=null): Observable<HttpModel<List<AppManagementDevice.AppQueryPanelKeyMapResult?>?> > {
        val params: MutableMap<String, Any> = HashMap()
        // A null meshId becomes -1 so the key is always present.
        params["meshId"] = meshId ?: -1
        params["uuid"] = uuid
        // roomCode is added only when non-null; an empty string is still sent.
        if (roomCode != null) {
            params["roomCode"] = roomCode
        }
        // The scene type is sent through its type property rather than as the SceneType object.
        if (sceneType != null) {
            params["sceneType"] = sceneType.type
        }
        val appQueryRKSceneList = retrofitFactory.appQueryRKSceneList(params)
        return standardPreThread(appQueryRKSceneList)
    }

    fun appModifyNewDevice(data: HashMap<String, Any>): Observable<HttpModel<Any>> {
        val appModifyNewDevice = retrofitFactory.appModifyNewDevice(data)
        return standardPreThread(appModifyNewDevice)
    }

    /**
     * Accepts a read-only map whose values may be null, unlike the neighbouring methods that need
     * HashMap<String, Any>.
     */
    fun appModifyMeshNode(data: Map<String, Any?>): Observable<HttpModel<Any?>> {
        val appModifyMeshNode = retrofitFactory.appModifyMeshNode(data)
        return standardPreThread(appModifyMeshNode)
    }

    /**
     * Sends a new empty HashMap, so the request carries no fields from this method.
     */
    fun appQueryUserAdvanceSetting(): Observable<HttpModel<AppManagementDevice.AppQueryUserAdvanceSettingResult>> {
        return standardPreThread(retrofitFactory.appQueryUserAdvanceSetting(HashMap()))
    }

    /**
     * Both ids are non-null Ints, so no fallback value is needed here.
     */
    fun appDeleteMeshUser(meshId: Int, userId: Int): Observable<HttpModel<Any>> {
        val map = HashMap<String, Int>()
        map["meshId"] = meshId
        map["userId"] = userId
        return standardPreThread(retrofitFactory.appDeleteMeshUser(map))
    }

    /**
     * Takes no parameters; it reads the sort type stored on the server.
     */
    fun appQuerySortType(): Observable<HttpModel<AppQueryDeviceSortResult?>> {
        return standardPreThread(retrofitFactory.appQuerySortType())
    }

    /**
     * Stores a caller-built sort setting. It pairs with appQuerySortType, which reads it back.
     */
    fun appUpdateSortType(data: HashMap<String, Any>): Observable<HttpModel<Any>> {
        val appUpdateSortType = retrofitFactory.appUpdateSortType(data)
        return standardPreThread(appUpdateSortType)
    }

    fun appAddNewDevice(data: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppAddDeviceResult?>> {
        return standardPreThread(retrofitFactory.appAddNewDevice(data))
    }

    /**
     * Both values may be null, and each becomes -1 so the Int-only map can hold it. Example: (5,
     * null) sends {"meshId":5,"adminLock":-1}.
     */
    fun appAdministratorLockOrReleasePermission(meshId: Int?, adminLock: Int?): Observable<HttpModel<AppManagementDevice.AppAdministratorLockOrReleasePermissionResult?>> {
        val map = mutableMapOf<String,Int>()
        map["meshId"] = meshId ?: -1
        map["adminLock"] = adminLock ?: -1
        val appAdministratorLockOrReleasePermission = retrofitFactory.appAdministratorLockOrReleasePermission(map)
        return standardPreThread(appAdministratorLockOrReleasePermission)
    }

    /**
     * Builds the same two-key map as the lock call above, with the same -1 fallbacks, but sends it
     * to the sub-administrator endpoint.
     */
    fun appSubAdministratorApplyAdminPermission(meshId: Int?, adminLock: Int?): Observable<HttpModel<Any>> {
        val map = mutableMapOf<String,Int>()
        map["meshId"] = meshId ?: -1
        map["adminLock"] = adminLock ?: -1
        val appSubAdministratorApplyAdminPermission = retrofitFactory.appSubAdministratorApplyAdminPermission(map)
        return standardPreThread(appSubAdministratorApplyAdminPermission)
    }


    /**
     * Lists devices in the mesh that no data relay is bound to yet. A null meshId becomes -1.
     */
    fun appQueryDataRelayNotBoundDevice(meshId: Int?): Observable<HttpModel<List<AppManagementDevice.AppQueryDataRelayDeviceListResult?>?>> {
        val map = mutableMapOf<String,Int>()
        map["meshId"] = meshId ?: -1
        return standardPreThread(retrofitFactory.appQueryDataRelayNotBoundDevice(map))
    }

    /**
     * Caller-built map with Int values only.
     */
    fun appPromoteDemoteMeshUser(data: HashMap<String, Int>): Observable<HttpModel<Any>> {
        val appPromoteDemoteMeshUser = retrofitFactory.appPromoteDemoteMeshUser(data)
        return standardPreThread(appPromoteDemoteMeshUser)
    }

    /**
     * Lists the devices bound to one data relay, keyed by that relay's uuid rather than by mesh.
     */
    fun appQueryDataRelayDeviceList(dataRelayUuid: String): Observable<HttpModel<List<AppManagementDevice.AppQueryDataRelayDeviceListResult?>?> > {
        val map = mutableMapOf<String,String>()
        map["dataRelayUuid"] = dataRelayUuid
        val appQueryDataRelayDeviceList = retrofitFactory.appQueryDataRelayDeviceList(map)
        return standardPreThread(appQueryDataRelayDeviceList)
    }

    /**
     * meshId is a non-null Int here, so no fallback is applied.
     */
    fun appQueryGatewayList(meshId: Int): Observable<HttpModel<List<AppManagementDevice.AppQueryGatewayListResult?>?>> {
        val map = mutableMapOf<String,Int>()
        map["meshId"] = meshId
        val appQueryGatewayList = retrofitFactory.appQueryGatewayList(map)
        return standardPreThread(appQueryGatewayList)
    }

    /**
     * Unlike the other mesh calls, a null meshId falls back to 0 here, not -1.
     */
    fun appQueryMallInformation(meshId: Int?): Observable<HttpModel<AppManagementDevice.AppQueryMallInformationResult?>> {
        val map = mutableMapOf<String, Int>()
        map["meshId"] = meshId ?: 0
        val appQueryMallInformation = retrofitFactory.appQueryMallInformation(map)
        return standardPreThread(appQueryMallInformation)
    }

    /**
     * Caller-built query map. It returns the same mall information type as
     * appQueryMallInformation.
     */
    fun appQueryMeshInfo(data: java.util.HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppQueryMallInformationResult?>> {
        val meshInfo = retrofitFactory.appQueryMeshInfo(data)
        return standardPreThread(meshInfo)
    }

    /**
     * The result data is a bare nullable Int rather than a model.
     */
    fun appInviteUserJoinReportGrid(data: java.util.HashMap<String, Any>): Observable<HttpModel<Int?>> {
        return standardPreThread(retrofitFactory.appInviteUserJoinReportGrid(data))
    }

    /**
     * Caller-built string map. The returned model holds the invite code for a report grid.
     */
    fun appGetReportGridInviteCode(data: HashMap<String, String>): Observable<HttpModel<AppManagementDevice.AppGetReportGridInviteCodeResult?>>{
        val appGetReportGridInviteCode = retrofitFactory.appGetReportGridInviteCode(data)
        return standardPreThread(appGetReportGridInviteCode)
    }

    /**
     * Joins a report grid with a code from appGetReportGridInviteCode. Like the direct invite
     * call, it returns a nullable Int.
     */
    fun appInviteCodeJoinReportGrid(data: HashMap<String, String>): Observable<HttpModel<Int?>> {
        val appInviteCodeJoinReportGrid = retrofitFactory.appInviteCodeJoinReportGrid(data)
        return standardPreThread(appInviteCodeJoinReportGrid)
    }

    fun appDeleteReportGridMember(data: HashMap<String, Any>): Observable<HttpModel<Any>> {
        val appDeleteReportGridMember = retrofitFactory.appDeleteReportGridMember(data)
        return standardPreThread(appDeleteReportGridMember)
    }

    /**
     * String-only map. The result is a nullable Int, as with the report grid invites.
     */
    fun appInviteUserAdvanceConfiguration(data: HashMap<String, String>): Observable<HttpModel<Int?>> {
        val inviteUserAdvanceConfiguration = retrofitFactory.appInviteUserAdvanceConfiguration(data)
        return standardPreThread(inviteUserAdvanceConfiguration)
    }

    /**
     * Int-only map, so every role field must be numeric.
     */
    fun appModifyMallMemberRoleInformation(data: HashMap<String, Int>): Observable<HttpModel<Any>> {
        val appModifyMallMemberRoleInformation = retrofitFactory.appModifyMallMemberRoleInformation(data)
        return standardPreThread(appModifyMallMemberRoleInformation)
    }

    /**
     * A null meshId becomes -1. The result uses the same element type as appQueryPanelKeyMap and
     * the scene list calls.
     */
    fun appQueryMapList(meshId: Int?): Observable<HttpModel<List<AppManagementDevice.AppQueryPanelKeyMapResult?>?>> {
        val params: MutableMap<String, Any> = HashMap()
        params["meshId"] = meshId ?: -1
        val queryMapList = retrofitFactory.appQueryMapList(params)
        return standardPreThread(queryMapList)
    }

    /**
     * Identifies one button on one panel. meshId falls back to -1 while panelUuid and buttonId are
     * required.
     */
    fun appQueryPanelKeyMap(meshId: Int?, panelUuid: String, buttonId: Int): Observable<HttpModel<AppManagementDevice.AppQueryPanelKeyMapResult?>> {
        val params: MutableMap<String, Any> = HashMap()
        params["meshId"] = meshId ?: -1
        params["panelUuid"] = panelUuid
        params["buttonId"] = buttonId
        val queryPanelKeyMap = retrofitFactory.appQueryPanelKeyMap(params)
        return standardPreThread(queryPanelKeyMap)
    }


    /**
     * Caller-built string map, presumably carrying date bounds; the result is a list whose
     * elements may be null.
     */
    fun appCrossDateBarChartList(data: HashMap<String, String>): Observable<HttpModel<List<AppManagementDevice.AppCrossDateBarChartResult?>?>> {
        val appCrossDateBarChartList = retrofitFactory.appCrossDateBarChartList(data)
        return standardPreThread(appCrossDateBarChartList)
    }

    /**
     * Caller-built map sent as-is to the shop switch endpoint; no fields are checked here.
     */
    fun appControlShopSwitch(data: HashMap<String, Any>): Observable<HttpModel<Any>> {
        val appControlShopSwitch = retrofitFactory.appControlShopSwitch(data)
        return standardPreThread(appControlShopSwitch)
    }

    /**
     * Routes store device control through a gateway endpoint, in contrast to appControlShopSwitch.
     */
    fun appControlStoreDeviceByGateway(data: HashMap<String, Any>): Observable<HttpModel<Any>> {
        val appControlStoreDeviceByGateway = retrofitFactory.appControlStoreDeviceByGateway(data)
        return standardPreThread(appControlStoreDeviceByGateway)
    }

    fun appCrossDateMallTrafficList(data: HashMap<String, String>): Observable<HttpModel<List<AppManagementDevice.AppCrossDateMallTrafficResult?>?>> {
        val appCrossDateMallTrafficList = retrofitFactory.appCrossDateMallTrafficList(data)
        return standardPreThread(appCrossDateMallTrafficList)
    }

    /**
     * Reads the current user at call time. With no user, userId is sent as an empty string rather
     * than left out.
     */
    fun appQueryGroupList(): Observable<HttpModel<List<AppManagementDevice.AppGroupResult?>?>> {
        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = UserImpl.getCurrentUser()?.userId ?: ""
        val appQueryGroupList = retrofitFactory.appQueryGroupList(params)
        return standardPreThread(appQueryGroupList)
    }

    /**
     * Same current-user lookup and empty-string fallback as appQueryGroupList, plus the group code
     * as "storeGroupCode".
     */
    fun appQueryStoreListByGroup(storeCode: String): Observable<HttpModel<List<AppManagementDevice.AppStoreResult?>?>> {
        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = UserImpl.getCurrentUser()?.userId ?: ""
        params["storeGroupCode"] = storeCode
        val appQueryStoreListByGroup = retrofitFactory.appQueryStoreListByGroup(params)
        return standardPreThread(appQueryStoreListByGroup)
    }

    /**
     * Older grid group add endpoint. appNewGridGroupAddDevice below takes the same map type but
     * calls a separate endpoint.
     */
    fun appGridGroupAddDevice(data: HashMap<String, Any>): Observable<HttpModel<Any>> {
        return standardPreThread(retrofitFactory.appGridGroupAddDevice(data))
    }

    fun appNewGridGroupAddDevice(data: HashMap<String, Any>): Observable<HttpModel<Any>> {
        return standardPreThread(retrofitFactory.appNewGridGroupAddDevice(data))
    }

    /**
     * Removal counterpart of appGridGroupAddDevice; the "New" variant below follows the same
     * pattern.
     */
    fun appGridGroupDeleteDevice(data: HashMap<String, Any>): Observable<HttpModel<Any>> {
        return standardPreThread(retrofitFactory.appGridGroupDeleteDevice(data))
    }

    fun appNewGridGroupDeleteDevice(data: HashMap<String, Any>): Observable<HttpModel<Any>> {
        return standardPreThread(retrofitFactory.appNewGridGroupDeleteDevice(data))
    }

    /**
     * Int-only query map; the result lists the devices in a grid group.
     */
    fun appGridGroupQueryDevice(data: HashMap<String, Int>): Observable<HttpModel<List<AppManagementDevice.AppGridGroupQueryDeviceResult?>?>> {
        val gridGroupQueryDevice = retrofitFactory.appGridGroupQueryDevice(data)
        return standardPreThread(gridGroupQueryDevice)
    }

    /**
     * String-only map; returns report grid entries.
     */
    fun appQueryReportGridList(data: HashMap<String, String>): Observable<HttpModel<List<AppManagementDevice.AppQueryReportGridResult?>?>> {
        val queryReportGridList = retrofitFactory.appQueryReportGridList(data)
        return standardPreThread(queryReportGridList)
    }

    fun appQueryReportGridAllUser(data: HashMap<String, String>): Observable<HttpModel<List<AppManagementDevice.AppQueryReportGridAllUserResult?>?>> {
        val queryReportGridAllUser = retrofitFactory.appQueryReportGridAllUser(data)
        return standardPreThread(queryReportGridAllUser)
    }

    fun appQueryStoreAverageHotTop10(data: HashMap<String, String>): Observable<HttpModel<List<AppManagementDevice.AppQueryStoreAverageHotTop10?>?>> {
        val queryStoreAverageHotTop10 = retrofitFactory.appQueryStoreAverageHotTop10(data)
        return standardPreThread(queryStoreAverageHotTop10)
    }

    fun appQueryHotSingleItemTop10(data: HashMap<String, String>): Observable<HttpModel<List<AppManagementDevice.AppQueryHotSingleItemTop10?>?>> {
        val queryHotSingleItemTop10 = retrofitFactory.appQueryHotSingleItemTop10(data)
        return standardPreThread(queryHotSingleItemTop10)
    }
    /**
     * Int-only map. The result is a nullable Int rather than a model.
     */
    fun appQueryUserReportGridViewPermission(data: HashMap<String, Int>): Observable<HttpModel<Int?>> {
        val queryUserReportGridViewPermission = retrofitFactory.appQueryUserReportGridViewPermission(data)
        return standardPreThread(queryUserReportGridViewPermission)
    }

    /**
     * Looks up product SKUs for one device uuid.
     */
    fun appProductSkuList(uuid: String): Observable<HttpModel<List<AppManagementDevice.AppProductSkuResult?>?> > {
        val map = mutableMapOf<String,String>()
        map["uuid"] = uuid
        val appProductSkuList = retrofitFactory.appProductSkuList(map)
        return standardPreThread(appProductSkuList)
    }

    /**
     * Removes one SKU from a device. A null meshId becomes -1, and uuid and productSku are
     * required.
     */
    fun appDeleteSku(meshId: Int?,uuid:String,productSku:String): Observable<HttpModel<Any>> {
        val map = mutableMapOf<String,Any>()
        map["meshId"] = meshId ?: -1
        map["uuid"] = uuid
        map["productSku"] = productSku
        val call = retrofitFactory.appDeleteSku(map)
        return standardPreThread(call)
    }

    /**
     * Calls appAddDevice, a separate endpoint from appAddNewDevice, though both return
     * AppAddDeviceResult.
     */
    fun appAddDevice(data: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppAddDeviceResult?>> {
        val appAddDevice = retrofitFactory.appAddDevice(data)
        return standardPreThread(appAddDevice)
    }

    fun appUpdateUserInformation(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        val appUpdateUserInformation = retrofitFactory.appUpdateUserInformation(data)
        return standardPreThread(appUpdateUserInformation)
    }

    fun appQueryDevice(data: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppQueryDeviceResult?>> {
        val appQueryDevice = retrofitFactory.appQueryDevice(data)
        return standardPreThread(appQueryDevice)
    }

    /**
     * Takes no arguments. appMobilePhoneConnectionStoreHeartBeat below is the mesh-scoped variant.
     */
    fun appMobilePhoneConnectionHeartBeat(): Observable<HttpModel<Any>> {
        return standardPreThread(retrofitFactory.appMobilePhoneConnectionHeartBeat())
    }

    /**
     * Mesh-scoped heartbeat. A null meshId becomes -1, and the reply carries a typed result,
     * unlike the general heartbeat.
     */
    fun appMobilePhoneConnectionStoreHeartBeat(meshId: Int?): Observable<HttpModel<AppManagementDevice.AppMobilePhoneConnectionStoreHeartBeatResult?>> {
        val map = mutableMapOf<String,Int>()
        map["meshId"] = meshId ?: -1
        val appMobilePhoneConnectionStoreHeartBeat = retrofitFactory.appMobilePhoneConnectionStoreHeartBeat(map)
        return standardPreThread(appMobilePhoneConnectionStoreHeartBeat)
    }

    fun appModifyDevice(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        val appModifyDevice = retrofitFactory.appModifyDevice(data)
        return standardPreThread(appModifyDevice)
    }

    /**
     * Deletes by uuid alone; compare appDeleteNewDevice, which can also send mesh, class and data
     * flags.
     */
    fun appDeleteDevice(uuid: String): Observable<HttpModel<Any?>> {
        val params = HashMap<String, String>()
        params["uuid"] = uuid
        val appDeleteDevice = retrofitFactory.appDeleteDevice(params)
        return standardPreThread(appDeleteDevice)
    }

    /**
     * Direct scene control. The next method sends the same kind of map through the gateway
     * endpoint.
     */
    fun appRemoteControlScene(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        val appRemoteControlScene = retrofitFactory.appRemoteControlScene(data)
        return standardPreThread(appRemoteControlScene)
    }

    fun appRemoteControlSceneByGateway(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appRemoteControlSceneByGateway(data))
    }

    /**
     * The only method here that takes a Gson JsonArray, so the body is an array rather than a
     * keyed map.
     */
    fun appUpdateShopControl(data: JsonArray): Observable<HttpModel<Any?>> {
        val appUpdateShopControl = retrofitFactory.appUpdateShopControl(data)
        return standardPreThread(appUpdateShopControl)
    }

    fun appQueryModeById(data: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppQuerySceneMode?>> {
        val appQueryModeById = retrofitFactory.appQueryModeById(data)
        return standardPreThread(appQueryModeById)
    }

    /**
     * Takes no arguments and returns whether the shop can be controlled.
     */
    fun appQueryShopControllable(): Observable<HttpModel<AppManagementDevice.AppQueryShopControllable?>> {
        val appQueryShopControllable = retrofitFactory.appQueryShopControllable()
        return standardPreThread(appQueryShopControllable)
    }

    /**
     * Reads an image record; appMarkRKImage below posts to a different endpoint but returns the
     * same result type.
     */
    fun appLookRKImage(map: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppLookRKImageResult?>> {
        return standardPreThread(retrofitFactory.appLookRKImage(map))
    }

    fun appMarkRKImage(map: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppLookRKImageResult?>> {
        return standardPreThread(retrofitFactory.appMarkRKImage(map))
    }

    /**
     * Group-scoped scene info query. appQueryRKSceneInfo below returns the same type from a
     * different endpoint.
     */
    fun appQueryRKGroupSceneInfo(data: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppQueryRKSceneInfoResult?>> {
        return standardPreThread(retrofitFactory.appQueryRKGroupSceneInfo(data))
    }

    fun appQueryRKSceneInfo(data: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppQueryRKSceneInfoResult?>> {
        return standardPreThread(retrofitFactory.appQueryRKSceneInfo(data))
    }

    fun appModifySceneEnable(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appModifySceneEnable(data))
    }

    fun appQueryRKDevice(data: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppQueryRKDeviceResult?>> {
        val appQueryRKDevice = retrofitFactory.appQueryRKDevice(data)
        return standardPreThread(appQueryRKDevice)
    }

    /**
     * Takes a typed parameter model instead of a map, so its fields come from
     * AppModifySceneInformationParameter.
     */
    fun appModifySceneInformation(data: AppManagementDevice.AppModifySceneInformationParameter): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appModifySceneInformation(data))
    }

    fun appExecuteSceneActions(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appExecuteSceneActions(data))
    }

    /**
     * Fetches a single scene by id, using an Int-only map.
     */
    fun appQuerySingleScene(sceneId: Int): Observable<HttpModel<AppManagementDevice.AppQueryPanelKeyMapResult?>> {
        val params: MutableMap<String, Int> = HashMap()
        params["sceneId"] = sceneId
        return standardPreThread(retrofitFactory.appQuerySingleScene(params))
    }

    /**
     * Lists the scenes of one group. A null meshId becomes -1, and groupId is required.
     */
    fun appQueryGroupSceneList(meshId: Int?, groupId: Int): Observable<HttpModel<List<AppManagementDevice.AppQueryPanelKeyMapResult?>?>> {
        val params: MutableMap<String, Any> = HashMap()
        params["meshId"] = meshId ?: -1
        params["groupId"] = groupId
        return standardPreThread(retrofitFactory.appQueryGroupSceneList(params))
    }

    fun appDeleteSingleSceneInformation(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appDeleteSingleSceneInformation(data))
    }

    /**
     * Typed counterpart of appModifySceneInformation for creating a scene.
     */
    fun appAddSceneInformation(data: AppManagementDevice.AppAddSceneInformationParameter): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appAddSceneInformation(data))
    }

    fun appQuerySceneOccasionList(data: HashMap<String, Any>): Observable<HttpModel<List<AppManagementDevice.AppQuerySceneOccasionListResult?>?>> {
        val querySceneOccasionList = retrofitFactory.appQuerySceneOccasionList(data)
        return standardPreThread(querySceneOccasionList)
    }

    /**
     * Resets the stored firmware progress for one device. A null meshId becomes -1.
     */
    fun appResetFirmwareProgress(meshId: Int?, uuid: String): Observable<HttpModel<Any?>> {
        val params: MutableMap<String, Any> = HashMap()
        params["meshId"] = meshId ?: -1
        params["uuid"] = uuid
        return standardPreThread(retrofitFactory.appResetFirmwareProgress(params))
    }

    /**
     * Reads the upgrade progress for the same meshId and uuid pair that appResetFirmwareProgress
     * clears.
     */
    fun appQueryFirmwareUpgradeProcess(meshId: Int?, uuid: String): Observable<HttpModel<AppManagementDevice.AppQueryFirmwareUpgradeProcessResult?>> {
        val params: MutableMap<String, Any> = HashMap()
        params["meshId"] = meshId ?: -1
        params["uuid"] = uuid
        val queryFirmwareUpgradeProcess = retrofitFactory.appQueryFirmwareUpgradeProcess(params)
        return standardPreThread(queryFirmwareUpgradeProcess)
    }

    fun appHandlePanelKeyAndSceneRelationShip(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appHandlePanelKeyAndSceneRelationShip(data))
    }

    /**
     * Returns the switched occasion using the same type as the list call
     * appQuerySceneOccasionList.
     */
    fun appSwitchSceneOccasion(data: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppQuerySceneOccasionListResult?>> {
        return standardPreThread(retrofitFactory.appSwitchSceneOccasion(data))
    }

    fun appRemoteControlRKDeviceAction(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appRemoteControlRKDeviceAction(data))
    }

    /**
     * appGatewayRemoteQueryDevice below returns the same result type, so one model serves both
     * gateway control and gateway query.
     */
    fun appGatewayRemoteControlDevice(data: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppGatewayRemoteControlDeviceResult?>> {
        val appGatewayRemoteControlDevice = retrofitFactory.appGatewayRemoteControlDevice(data)
        return standardPreThread(appGatewayRemoteControlDevice)
    }

    fun appGatewayRemoteQueryDevice(data: HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppGatewayRemoteControlDeviceResult?>> {
        return standardPreThread(retrofitFactory.appGatewayRemoteQueryDevice(data))
    }

    fun appModifyRKDevice(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appModifyRKDevice(data))
    }

    /**
     * Uploads a device picture as a multipart map keyed by part name, with the uuid sent as a text
     * part next to the file.
     */
    fun appConfigurationDevicePicture(uuid: String, filePath: String): Observable<HttpModel<AppManagementDevice.AppConfigurationDevicePictureBean?>> {
        // Every value in this map must already be a RequestBody, so even the plain uuid string is
        // wrapped.
        val params2: MutableMap<String, RequestBody> = HashMap()
        val file = File(filePath)
        val requestBody: RequestBody = file.asRequestBody("image/*".toMediaType())
        //第一个参数是filename,第二个参数是上传的文件
        params2["file\"; filename=\"" + file.name] = requestBody
        // The uuid is sent as its own text part, without a filename.
        params2["uuid"] = uuid.toRequestBody("text/*".toMediaType())

        val appConfigurationDevicePicture = retrofitFactory.appConfigurationDevicePicture(params2)
        return standardPreThread(appConfigurationDevicePicture)
    }

    /**
     * A null meshId becomes -1 in the Int-only map.
     */
    fun appQueryHeatMap(meshId: Int?): Observable<HttpModel<AppManagementDevice.HeatMapResult?>> {
        val map = mutableMapOf<String,Int>()
        map["meshId"] = meshId ?: -1
        val queryHeatMap = retrofitFactory.appQueryHeatMap(map)
        return standardPreThread(queryHeatMap)
    }

    /**
     * Scopes the heat map parameters to one device uuid within the mesh.
     */
    fun appQueryHeatMapParams(meshId: Int?,uuid:String): Observable<HttpModel<AppManagementDevice.HeatMapParamsResult?>> {
        val map = mutableMapOf<String,Any>()
        map["meshId"] = meshId ?: -1
        map["uuid"] = uuid
        return standardPreThread(retrofitFactory.appQueryHeatMapParams(map))
    }

    /**
     * Sends only the device uuid; the relay it was bound to is not named.
     */
    fun appUnbindDataRelayDevice(deviceUuid:String): Observable<HttpModel<Any>> {
        val map = mutableMapOf<String,String>()
        map["deviceUuid"] = deviceUuid
        return standardPreThread(retrofitFactory.appUnbindDataRelayDevice(map))
    }
    /**
     * Binding needs both sides: the device uuid and the relay uuid it attaches to.
     */
    fun appBindDataRelayDevice(deviceUuid:String,dataRelayUuid:String): Observable<HttpModel<Any>> {
        val map = mutableMapOf<String,String>()
        map["deviceUuid"] = deviceUuid
        map["dataRelayUuid"] = dataRelayUuid
        return standardPreThread(retrofitFactory.appBindDataRelayDevice(map))
    }

    fun appQueryRadarChartData(data:java.util.HashMap<String, Any>): Observable<HttpModel<List<AppManagementDevice.RadarChartResult?>?>> {
        return standardPreThread(retrofitFactory.appQueryRadarChartData(data))
    }

    fun appUpdateHeatMapConfiguration(data:java.util.HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.HeatMapConfigurationResult>> {
        return standardPreThread(retrofitFactory.appUpdateHeatMapConfiguration(data))
    }
    /**
     * Reads the current software version for the productKey and deviceKey pair.
     */
    fun appQueryRKSoftwareVersion(productKey: String,deviceKey: String): Observable<HttpModel<AppManagementDevice.AppQueryRKSoftwareVersionBean?>> {
        val map = mutableMapOf<String,String>()
        map["productKey"] = productKey
        map["deviceKey"] = deviceKey
        return standardPreThread(retrofitFactory.appQueryRKSoftwareVersion(map))
    }
    /**
     * Same key pair as appQueryRKSoftwareVersion, but it asks for the highest available version.
     */
    fun appQueryRKMaxSoftwareVersion(productKey: String,deviceKey: String): Observable<HttpModel<AppManagementDevice.AppQueryRKMaxSoftwareVersionBean?>> {
        val map = mutableMapOf<String,String>()
        map["productKey"] = productKey
        map["deviceKey"] = deviceKey
        return standardPreThread(retrofitFactory.appQueryRKMaxSoftwareVersion(map))
    }

    /**
     * Requests an upgrade to destVersion. A caller would normally take that value from
     * appQueryRKMaxSoftwareVersion.
     */
    fun appRKSoftwareUpgrade(productKey: String,deviceKey: String,destVersion:String): Observable<HttpModel<AppManagementDevice.AppQueryRKMaxSoftwareVersionBean?>> {
        val map = mutableMapOf<String,String>()
        map["productKey"] = productKey
        map["deviceKey"] = deviceKey
        map["destVersion"] = destVersion
        return standardPreThread(retrofitFactory.appRKSoftwareUpgrade(map))
    }

    fun appUpdateRemoteButton(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appUpdateRemoteButton(data))
    }

    /**
     * The uuid argument goes out under the key "remoteUuid", not "uuid".
     */
    fun appQueryRemoteButtonList(meshId:Int,uuid:String): Observable<HttpModel<List<AppManagementDevice.AppRemoteButtonResult?>?>> {
        val map = mutableMapOf<String,Any>()
        map["meshId"] = meshId
        map["remoteUuid"] = uuid
        val queryRemoteButtonList = retrofitFactory.appQueryRemoteButtonList(map)
        return standardPreThread(queryRemoteButtonList)
    }

    /**
     * Takes no arguments; it returns every shop visible to the current session.
     */
    fun appQueryAllShop(): Observable<HttpModel<List<AppManagementDevice.AppQueryAllShop?>?>> {
        return standardPreThread(retrofitFactory.appQueryAllShop())
    }

    fun appQueryGroupPeopleData(data:java.util.HashMap<String, String>): Observable<HttpModel<List<AppManagementDevice.AppCrossDateMallTrafficResult?>?>> {
        return standardPreThread(retrofitFactory.appQueryGroupPeopleData(data))
    }

    fun appQueryRKCrossDateTrafficList(data:java.util.HashMap<String, String>): Observable<HttpModel<List<AppManagementDevice.AppQueryRKCrossDateTrafficResult?>?>> {
        return standardPreThread(retrofitFactory.appQueryRKCrossDateTrafficList(data))
    }

    fun appCrossDatePieChartList(data:java.util.HashMap<String, String>): Observable<HttpModel<List<AppManagementDevice.AppCrossDatePieChartResult?>?>> {
        return standardPreThread(retrofitFactory.appCrossDatePieChartList(data))
    }

    /**
     * The appSonos methods below each forward a caller-built map to their own playback endpoint,
     * with no local checks.
     */
    fun appSonosPlay(data:java.util.HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appSonosPlay(data))
    }
    fun appSonosPause(data:java.util.HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appSonosPause(data))
    }
    fun appSonosNext(data:java.util.HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appSonosNext(data))
    }
    fun appSonosPrevious(data:java.util.HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appSonosPrevious(data))
    }
    fun appSonosSetVolume(data:java.util.HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appSonosSetVolume(data))
    }
    fun appSonosSetPlayMode(data:java.util.HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.appSonosSetPlayMode(data))
    }
    /**
     * The query methods from here on return typed Sonos models; the control methods above return
     * only HttpModel<Any?>.
     */
    fun appQuerySonosPlaylists(data:java.util.HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppSonosScenePlaylistsData?>> {
        return standardPreThread(retrofitFactory.appQuerySonosPlaylists(data))
    }
    fun appQuerySonosFavorites(data:java.util.HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppSonosSceneFavoritesData?>> {
        return standardPreThread(retrofitFactory.appQuerySonosFavorites(data))
    }
    fun appQuerySonosPlayback(data:java.util.HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppSonosPlaybackStatus?>> {
        return standardPreThread(retrofitFactory.appQuerySonosPlayback(data))
    }
    fun appQuerySpeakerAuth(data:java.util.HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppQuerySpeakerAuthResult?>> {
        return standardPreThread(retrofitFactory.appQuerySpeakerAuth(data))
    }

    fun appQuerySpeakerAuthURL(data:java.util.HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppQuerySpeakerAuthURL?>> {
        return standardPreThread(retrofitFactory.appQuerySpeakerAuthURL(data))
    }

    /**
     * Fetches the speaker list; commitSpeakerList below sends a selection back.
     */
    fun getSpeakerList(data:java.util.HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppSpeakerListResult?>> {
        val speakerList = retrofitFactory.getSpeakerList(data)
        return standardPreThread(speakerList)
    }

    fun commitSpeakerList(data:java.util.HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.commitSpeakerList(data))
    }

    /**
     * Sync and unbind each return their own result model instead of a bare acknowledgement.
     */
    fun appSyncSpeaker(data:java.util.HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppSpeakerSyncResult?>> {
        return standardPreThread(retrofitFactory.appSyncSpeaker(data))
    }

    fun appUnBindSpeaker(data:java.util.HashMap<String, Any>): Observable<HttpModel<AppManagementDevice.AppSpeakerUnbindResult?>> {
        return standardPreThread(retrofitFactory.appUnBindSpeaker(data))
    }



    /**
     * Deletes a user account by id string.
     */
    fun deleteUser(userId: String): Observable<HttpModel<Any>> {
        val deleteUser = retrofitFactory.deleteUser(userId)
        return standardPreThread(deleteUser)
    }

    fun queryFeedBack(): Observable<HttpModel<FeedBackInfo?>> {
        val queryFeedBack = retrofitFactory.queryFeedBack()
        return standardPreThread(queryFeedBack)
    }

    /**
     * Nullable email forwarded unchanged.
     */
    fun queryFeedBackByEmail(email: String?): Observable<HttpModel<FeedBackInfo?>> {
        return standardPreThread(retrofitFactory.queryFeedBackByEmail(email))
    }

    /**
     * Nullable values are stored as null entries, so the keys are present even when the values are
     * missing.
     */
    fun saveFeedBack(email: String?, content: String?, introduction: String?): Observable<HttpModel<Any>> {
        val param: MutableMap<String, String?> = HashMap()
        param["email"] = email
        param["content"] = content
        param["introduction"] = introduction
        val saveFeedBack = retrofitFactory.saveFeedBack(param)
        return standardPreThread(saveFeedBack)
    }

    /**
     * Sends the fixed value 1 with the id on every call.
     */
    fun readFeedBack(id: String?): Observable<HttpModel<Any>> {
        val readFeedBack = retrofitFactory.readFeedBack(id, 1)
        return standardPreThread(readFeedBack)
    }

    fun deleteFeedBack(id: String): Observable<HttpModel<Any>> {
        val deleteFeedBack = retrofitFactory.deleteFeedBack(id)
        return standardPreThread(deleteFeedBack)
    }

    /**
     * Page and limit are strings, and either one may be null.
     */
    fun querySearchContent(page: String?, limit: String?): Observable<HttpModel<List<SearchContent?>?>> {
        val param: MutableMap<String, String?> = HashMap()
        param["page"] = page
        param["limit"] = limit
        val querySearchContent = retrofitFactory.querySearchContent(param)
        return standardPreThread(querySearchContent)
    }

    /**
     * Adds one search entry. A null value still produces the key.
     */
    fun addSearchContent(searchContent: String?): Observable<HttpModel<Any>> {
        val param: MutableMap<String, String?> = HashMap()
        param["searchContent"] = searchContent
        return standardPreThread(retrofitFactory.addSearchContent(param))
    }

    fun clearSearchContent(): Observable<HttpModel<Any>> {
        val clearSearchContent = retrofitFactory.clearSearchContent()
        return standardPreThread(clearSearchContent)
    }

    /**
     * The result type allows both the HttpModel and its Int data to be null.
     */
    fun addMesh(meshName: String?, meshConfiguration: String?, dayTimeType: Int?, openingTime: List<AppManagementDevice.BusinessTimeResult?>): Observable<HttpModel<Int?>?> {
        val params: MutableMap<String, Any?> = HashMap()
        params["meshName"] = meshName
        params["meshConfiguration"] = meshConfiguration
        // dayTimeType and openingTime are sent only together, and only when the list is non-empty.
        // Example: an empty openingTime sends just meshName and meshConfiguration.
        if (openingTime.isNotEmpty()) {
            params["dayTimeType"] = dayTimeType
            params["openingTime"] = openingTime
        }
        val addMesh = retrofitFactory.addMesh(params)
        return standardPreThread(addMesh)
    }

    /**
     * Same rule as addMesh, but openingTime may also be null; null and empty both leave out the
     * two schedule keys.
     */
    fun modifyMesh(id: String, meshName: String,dayTimeType: Int?, openingTime: List<AppManagementDevice.BusinessTimeResult?>?): Observable<HttpModel<Any>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["id"] = id
        params["meshName"] = meshName
        if (!openingTime.isNullOrEmpty()) {
            params["dayTimeType"] = dayTimeType
            params["openingTime"] = openingTime
        }
        val modifyMesh = retrofitFactory.modifyMesh(params)
        return standardPreThread(modifyMesh)
    }

    /**
     * Sends the whole mall information model as the body.
     */
    fun modifyMesh(id: String, appQueryMallInformationResult: AppManagementDevice.AppQueryMallInformationResult): Observable<HttpModel<Any>> {
        val modifyMesh = retrofitFactory.modifyMesh(appQueryMallInformationResult)
        return standardPreThread(modifyMesh)
    }

    /**
     * Records an uploaded log file together with client and device details. cloudFileId and
     * fileUrl usually come from an earlier uploadFile result.
     */
    fun commitLog(cloudFileId: Int,
                  fileUrl: String,
                  fileName: String,
                  fileSize: Long,
                  content: String?,
                  email: String?): Observable<HttpModel<Any>> {
        val map: MutableMap<String, Any> = HashMap()
        map["cloudFileId"] = cloudFileId
        map["fileUrl"] = fileUrl
        map["fileName"] = fileName
        map["fileSize"] = fileSize
        // Reads the stored client UUID. If it is null or empty, a random uppercase UUID is used
        // for this request only, since nothing here saves it.
        val clientUuid = if (SmartLightApplication.instance!!.preferences.getString(ConstantModel.USER_CLIENT_UUID).isNullOrEmpty()) {UUID.randomUUID().toString().uppercase()
        } else {SmartLightApplication.instance!!.preferences.getString(ConstantModel.USER_CLIENT_UUID)}
        // The non-null assertion holds because both branches produce a value: the stored string
        // when it is non-empty, otherwise a new UUID.
        map["clientUuid"] = clientUuid!!
        map["clientType"] = "android"
        // The app version is a fixed string here, not read from the package.
        map["appVersion"] = "1.5.5"
        // The OS release and "manufacturer model" are read from Build when the request is made.
        map["osVersion"] = Build.VERSION.RELEASE
        map["phoneModel"] = Build.MANUFACTURER + " " + Build.MODEL
        // Content and email are added only when non-empty, so blank inputs leave their keys out.
        if (!content.isNullOrEmpty()) {
            map["content"] = content
        }
        if (!email.isNullOrEmpty()) {
            map["email"] = email
        }
        return standardPreThread(retrofitFactory.commitLog(map))
    }

    /**
     * Sends the file as an octet-stream body, with its name and length passed as separate
     * arguments. The length is read when the method is called.
     */
    fun uploadFile(file: File): Observable<HttpModel<UploadFileInfo>> {
        val requestBody: RequestBody = file.asRequestBody("application/octet-stream".toMediaType())
        val uploadFile = retrofitFactory.uploadFile(file.name, file.length(), requestBody)
        return standardPreThread(uploadFile)
    }

    /**
     * Starts a download directly through FileDownloader. Progress and the result go only to the
     * given listener, and nothing is returned.
     */
    fun downLoadFile(id: String, fileDownloaderListener: FileDownloadListener, fileCloudUrl:String="") {
        // With no cloud URL, the address is the stored domain, or its default, followed by
        // "open/download/" and the id. A non-empty fileCloudUrl is used exactly as given.
        val url: String
        url = if(fileCloudUrl.isEmpty()){
            MMKVUtils.get(ConstantModel.DO_MAIN_URL, "https://server.example/").toString() + "open/download/"+id
        }else{
            fileCloudUrl
        }
        //强制重新下载，忽略断点续传，永远从头开始下载
        val task =
            FileDownloader.getImpl().create(url)
                .addHeader("Authorization", SmartLightApplication.instance!!.preferences.getString(ConstantModel.KEY_TOKEN))
                .addHeader("tenantCode", AppUtils.getAppType())
                .addHeader("versioncode", "android_1.5.5")
                .setForceReDownload(true)
        // The second argument marks the path as a directory, so the saved file name comes from the
        // download rather than from this code. The listener must be set before start() so it
        // receives every callback.
        task.setPath(SmartLightApplication.instance!!.cacheDir.absolutePath, true)
            .setListener(fileDownloaderListener)
            .start()
    }

    //添加分组
    fun addNewGroup(meshGroupModel: MeshGroupModel): Observable<HttpModel<Any?>> {
        // Model-based group creation on the newer endpoint. Its overload below takes a GroupData
        // instead.
        val addNewGroup = retrofitFactory.addNewGroup(meshGroupModel)
        return standardPreThread(addNewGroup)
    }

    /**
     * Older add endpoint with the same MeshGroupModel body as the new one.
     */
    fun addGroup(meshGroupModel: MeshGroupModel): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.addGroup(meshGroupModel))
    }

    /**
     * Model-based update on the older endpoint. The HashMap overload below reaches the same
     * retrofitFactory.modifyGroup name with a map body.
     */
    fun modifyGroup(meshGroupModel: MeshGroupModel): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.modifyGroup(meshGroupModel))
    }

    /**
     * GroupData overload of addNewGroup. The argument type alone picks which retrofitFactory
     * overload is called.
     */
    fun addNewGroup(groupData: GroupData): Observable<HttpModel<Any?>> {
        val addNewGroup = retrofitFactory.addNewGroup(groupData)
        return standardPreThread(addNewGroup)
    }

    fun modifyGroup(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        return standardPreThread(retrofitFactory.modifyGroup(data))
    }

    /**
     * Newer update endpoint, in a model version and a map version below.
     */
    fun modifyNewGroup(meshGroupModel: MeshGroupModel): Observable<HttpModel<Any?>> {
        val modifyNewGroup = retrofitFactory.modifyNewGroup(meshGroupModel)
        return standardPreThread(modifyNewGroup)
    }

    fun modifyNewGroup(data: HashMap<String, Any>): Observable<HttpModel<Any?>> {
        val modifyNewGroup = retrofitFactory.modifyNewGroup(data)
        return standardPreThread(modifyNewGroup)
    }

    /**
     * Deletes a group from the older group store; deleteNewMeshGroup below sends the same two Int
     * keys to the newer endpoint.
     */
    fun deleteMeshGroup(meshId: Int, groupId: Int): Observable<HttpModel<Any?>> {
        val params: MutableMap<String, Int> = HashMap()
        params["meshId"] = meshId
        params["groupId"] = groupId
        return standardPreThread(retrofitFactory.deleteMeshGroup(params))
    }

    fun deleteNewMeshGroup(meshId: Int, groupId: Int): Observable<HttpModel<Any?>> {
        val params: MutableMap<String, Int> = HashMap()
        params["meshId"] = meshId
        params["groupId"] = groupId
        return standardPreThread(retrofitFactory.deleteNewMeshGroup(params))
    }

    /**
     * Fetches one member of a mesh; both ids are required Ints.
     */
    fun querySingleMeshUser(meshId: Int, userId: Int): Observable<HttpModel<MeshUser>> {
        val map = mutableMapOf<String,Int>()
        map["meshId"] = meshId
        map["userId"] = userId
        return standardPreThread(retrofitFactory.querySingleMeshUser(map))
    }
}

/*
 * Issues user-side API requests for about info, the service phone, a contact, an avatar upload,
 * feedback, the address list and address changes, a product comment, and an agency application,
 * and reports each outcome as an event. Most methods put their parameters into a map, get a
 * Retrofit Call from ApiClient's service, enqueue it with a DefResponseCallBackImpl and return the
 * Call at once. commitAgency sends a dto object instead of a map, and uploadAvatar first reads and
 * Base64-encodes a file. Each request has its own success and error event names, which listeners
 * filter on.
 */
package com.selrolin.tea.phone.action;

import android.util.Base64;

import com.selrolin.tea.phone.model.AboutDto;
import com.selrolin.tea.phone.model.AddressDto;
import com.selrolin.tea.phone.model.CommitAgency;
import com.selrolin.tea.phone.model.ContactDto;
import com.selrolin.tea.phone.model.PhoneDto;
import com.selrolin.tea.phone.model.UploadAvatarDto;
import com.selrolin.tea.phone.util.http.api.ApiService;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.model.BaseDto;
import com.lgc.lgcutillibrary.net.CollectionsUtils;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.data.StreamUtil;

import java.io.FileInputStream;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UserActionCreator2 extends ActionCreator {

    public UserActionCreator2(Dispatcher dispatcher) {
        super(dispatcher);
    }

    //获取关于信息
    public Call<AboutDto> getAboutInfo() {
        // This is the only method here that uses the plain KEY_SUCCESS and KEY_ERROR names. A
        // listener subscribed to those names gets only this request's results from this class.
        Call<AboutDto> call = ApiClient.getInstance().
                getApiService().getAbout();
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<AboutDto>() {
                    @Override
                    public void onSuccess(Call<AboutDto> call, Response<AboutDto> response) {
                        L.e("xx", "onSuccess....getUserInfo" + response.body().getData());
                        // Success sends the whole AboutDto under key_default_action_obj_, with its
                        // result as the event code.
                        sendEvent("KEY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }

                    @Override
                    public void onFailure(Call<AboutDto> call, Response<AboutDto> response, int errorCode) {
                        sendEvent("KEY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<AboutDto> call, Throwable throwable) {
                        // A transport failure has no body, so the inherited netError and
                        // NETWORK_TIPS fill the code and message.
                        sendEvent("KEY_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return call;

    }

    //电话客服
    public Call<PhoneDto> getPhone() {
        // Duplicates ProductActionCreator2.getPhone, event names included. Either creator raises
        // KEY_PHONE_SUCCESS or KEY_PHONE_ERROR, and listeners cannot tell the two apart.
        Call<PhoneDto> call = ApiClient.getInstance().
                getApiService().getServicePhone();

        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<PhoneDto>() {
                    @Override
                    public void onSuccess(Call<PhoneDto> call, Response<PhoneDto> response) {
                        L.e("xx", "onSuccess....getProductDetail" + response.body().getData());
                        sendEvent("KEY_PHONE_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }

                    @Override
                    public void onFailure(Call<PhoneDto> call, Response<PhoneDto> response, int errorCode) {
                        sendEvent("KEY_PHONE_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<PhoneDto> call, Throwable throwable) {
                        sendEvent("KEY_PHONE_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return call;

    }

    /**
     * This is the only method in the class that checks the body before using it on success. A
     * success with a null body sends no event at all, so a listener waiting on KEY_GETMAIN_SUCCESS
     * or KEY_GETMAIN_ERROR hears nothing in that case.
     */
    public Call<ContactDto> getMainContact(){
        Call<ContactDto> call = ApiClient.getInstance().
                getApiService().getContact();
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<ContactDto>() {
                    @Override
                    public void onSuccess(Call<ContactDto> call, Response<ContactDto> response) {
                        L.e("xx", "onSuccess....getUserInfo" + (response.body() != null ? response.body().getData() : null));
                        if(response.body()!=null)sendEvent("KEY_GETMAIN_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }

                    @Override
                    public void onFailure(Call<ContactDto> call, Response<ContactDto> response, int errorCode) {
                        // The response-carrying failure path reads result and msg from the body,
                        // unlike the success path above, which checks it first.
                        sendEvent("KEY_GETMAIN_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<ContactDto> call, Throwable throwable) {
                        sendEvent("KEY_GETMAIN_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return call;
    }

    /**
     * 上传图片
     * data: 图片Base64码
     */
    public Call<UploadAvatarDto> uploadAvatar(String file) {
        // Reads the whole file at path file, Base64-encodes it, and posts it as the single field
        // data. A failure while reading or encoding never reaches the network. It sends
        // KEY_UPLOAD_ERROR and returns null, so a caller must check the returned Call for null
        // before cancelling it.
        String imgBase64Code=null;
        try {
            FileInputStream in =
                    new FileInputStream(file);

            // The full file is read into memory before encoding, so the request size grows with
            // the file: every 3 bytes become 4 characters.
            byte[] bs = StreamUtil.read(in);
            // Base64.DEFAULT wraps the output in lines of at most 76 characters separated by
            // newlines, and those breaks are sent as part of the data string. For example, 114
            // bytes encode to 152 characters in two 76-character lines.
            byte[] encodeCode = Base64.encode(bs, Base64.DEFAULT);
            // Base64 output is ASCII only, so the platform default charset used here does not
            // change the characters.
            imgBase64Code = new String(encodeCode);
        } catch (Exception e) {
            L.e("imgBase64Code", "--------" + e.toString());
            // This path reuses the network error code even though no request was made. The message
            // comes from the exception itself and can be null for exceptions built without one.
            sendEvent("KEY_UPLOAD_ERROR", netError, "KEY_MSG", e.getMessage());
            return null;
        }
        // The server receives a map holding only the data key, with the encoded image as its
        // value.
        Call<UploadAvatarDto> uploadAvatarDtoCall = ApiClient.getInstance().getApiService().uploadImage(CollectionsUtils.generateMap("data", imgBase64Code));
        L.e("imgBase64Code","--------"+CollectionsUtils.generateMap("data", imgBase64Code).toString());
        ApiClient.getInstance().enqueue(uploadAvatarDtoCall, new DefResponseCallBackImpl<UploadAvatarDto>() {
            @Override
            public void onSuccess(Call<UploadAvatarDto> call, Response<UploadAvatarDto> response) {
                // On success the whole UploadAvatarDto goes out under key_default_action_obj_,
                // with its result as the code.
                sendEvent("KEY_UPLOAD_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<UploadAvatarDto> call, Response<UploadAvatarDto> response, int errorCode) {
                sendEvent("KEY_UPLOAD_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<UploadAvatarDto> call, Throwable throwable) {
                sendEvent("KEY_UPLOAD_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });


        return uploadAvatarDtoCall;
    }


    /**
     * 提交投诉建议内容和图片
     * textContent: 描述内容
     * images: 图片
     * contact: 联系方式
     */
    public Call<BaseDto> sendFeedback(String textContent, String images, String contact) {
        // The three fields go into one map and are sent together. images is a single String passed
        // through unchanged; nothing here joins, splits or checks it.
        ApiService apiService = ApiClient.getInstance().
                getApiService();
        Map<Object, Object> params = CollectionsUtils.generateMap("textContent", textContent,
                "images", images, "contact", contact);
        L.e("xx", params.toString());
        Call<BaseDto> call = apiService.submitFeedback(params);
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<BaseDto>() {
                    @Override
                    public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                        // Success and failure use the KEY_SENDFEEDBACK_* names, with the body or
                        // its msg as the payload.
                        sendEvent("KEY_SENDFEEDBACK_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {
                        sendEvent("KEY_SENDFEEDBACK_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Throwable throwable) {
                        sendEvent("KEY_SENDFEEDBACK_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return call;

    }


    /**
     * 获取地址列表
     * page: 页数
     * pageSize: 每页多少条数据
     */
    public Call<AddressDto> getAddressList(int page, int pageSize) {
        // page and pageSize are forwarded without checks. Results come back as
        // KEY_GETADDRESSLIST_SUCCESS with the whole AddressDto, or KEY_GETADDRESSLIST_ERROR with a
        // message.
        Call<AddressDto> call = ApiClient.getInstance().
                getApiService().getAddressList(page, pageSize);
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<AddressDto>() {
                    @Override
                    public void onSuccess(Call<AddressDto> call, Response<AddressDto> response) {
                        sendEvent("KEY_GETADDRESSLIST_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }

                    @Override
                    public void onFailure(Call<AddressDto> call, Response<AddressDto> response, int errorCode) {
                        sendEvent("KEY_GETADDRESSLIST_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<AddressDto> call, Throwable throwable) {
                        sendEvent("KEY_GETADDRESSLIST_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return call;
    }

    /**
     * 新建收货地址
     * linkman: 收货人
     * linkmanMobile: 手机号
     * province: 省
     * city: 市
     * district: 区
     * address: 详细地址
     */
    public Call<BaseDto> createAddress(String linkman, String linkmanMobile,
                                       String province, String city, String district, String address) {
        // The six address fields go into one map under keys named as in the parameters. No field,
        // the mobile number included, is checked here before sending.
        ApiService apiService = ApiClient.getInstance().
                getApiService();
        Map<Object, Object> params = CollectionsUtils.generateMap("linkman", linkman,
                "linkmanMobile", linkmanMobile, "province", province, "city", city,
                "district", district, "address", address
        );
        L.e("xx", params.toString());
        Call<BaseDto> call = apiService.createAddress(params);
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<BaseDto>() {
                    @Override
                    public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                        // The success event carries the whole BaseDto under
                        // key_default_action_obj_, so a listener reads the server's result and msg
                        // from it.
                        sendEvent("KEY_CREATEADDRESS_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {
                        sendEvent("KEY_CREATEADDRESS_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Throwable throwable) {
                        sendEvent("KEY_CREATEADDRESS_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return call;
    }

    /**
     * 删除地址
     * id: 地址的id
     */
    public Call<BaseDto> deleteAddress(String id) {
        // Sends only the address id. Note the extra underscore in KEY_DELETE_ADDRESS_*, compared
        // with names such as KEY_CREATEADDRESS_*; a listener must match these spellings exactly.
        ApiService apiService = ApiClient.getInstance().
                getApiService();
        Map<Object, Object> params = CollectionsUtils.generateMap("id", id
        );
        L.e("xx", params.toString());
        Call<BaseDto> call = apiService.deleteAddress(params);
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<BaseDto>() {
                    @Override
                    public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                        sendEvent("KEY_DELETE_ADDRESS_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {
                        sendEvent("KEY_DELETE_ADDRESS_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Throwable throwable) {
                        sendEvent("KEY_DELETE_ADDRESS_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return call;
    }


    /**
     * 设置默认地址
     * id: 地址的id
     */
    public Call<BaseDto> fixAddress(String id) {
        // Marks the address with this id as the default through setDefaultAddress. params is final
        // so the anonymous callback can read it in onSuccess.
        ApiService apiService = ApiClient.getInstance().
                getApiService();
        final Map<Object, Object> params = CollectionsUtils.generateMap("id", id
        );
        L.e("xx", params.toString());
        Call<BaseDto> call = apiService.setDefaultAddress(params);
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<BaseDto>() {
                    @Override
                    public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                        // The event is sent before the captured params are used in the callback,
                        // so the map is only read after the request finishes.
                        sendEvent("KEY_FIXADDRESS_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                        L.e("xx", params.toString());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {
                        sendEvent("KEY_FIXADDRESS_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Throwable throwable) {
                        sendEvent("KEY_FIXADDRESS_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return call;
    }


    /**
     * 编辑地址
     * linkman: 收货人
     * linkmanMobile: 手机号
     * province: 省
     * city: 市
     * district: 区
     * address: 详细地址
     * fixed: 是否是默认地址
     * id: 地址的id
     */
    public Call<BaseDto> editAddress(String linkman, String linkmanMobile,
                                     String province, String city, String district,
                                     String address, int fixed, String id
    ) {
        // Resends every field together with the id, so a caller changing one field must still
        // supply all the others. The int fixed is boxed into the Map<Object,Object>; for example,
        // fixed 1 is stored as Integer 1.
        ApiService apiService = ApiClient.getInstance().
                getApiService();
        final Map<Object, Object> params = CollectionsUtils.generateMap("linkman", linkman,
                "linkmanMobile", linkmanMobile, "province", province, "city", city,
                "district", district, "address", address, "fixed", fixed, "id", id
        );
        L.e("xx", params.toString());
        Call<BaseDto> call = apiService.editAddress(params);
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<BaseDto>() {
                    @Override
                    public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                        // The success event carries the whole BaseDto; the params map is kept
                        // final because this anonymous callback reads it.
                        sendEvent("KEY_EDITADDRESS_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                        L.e("xx", params.toString());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {
                        sendEvent("KEY_EDITADDRESS_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Throwable throwable) {
                        sendEvent("KEY_EDITADDRESS_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return call;
    }


    /**
     * 提交商品评论
     * content: 评论内容
     * itemId: 商品id
     * name: 产品名称
     */
    public Call<BaseDto> commentProduct(String content, String itemId, String name) {
        // Sends content, itemId and name together as one map through submitProductComment. Results
        // come back on KEY_COMMENTPRODUCT_SUCCESS or KEY_COMMENTPRODUCT_ERROR.
        ApiService apiService = ApiClient.getInstance().
                getApiService();
        final Map<Object, Object> params = CollectionsUtils.generateMap("content", content,
                "itemId", itemId, "name", name
        );
        L.e("xx", params.toString());
        Call<BaseDto> call = apiService.submitProductComment(params);
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<BaseDto>() {
                    @Override
                    public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                        // The captured params map is read again after the event, which is why it
                        // is declared final above.
                        sendEvent("KEY_COMMENTPRODUCT_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                        L.e("xx", params.toString());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {
                        sendEvent("KEY_COMMENTPRODUCT_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Throwable throwable) {
                        sendEvent("KEY_COMMENTPRODUCT_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return call;
    }

    /**
     * Unlike the map-based methods, this passes the CommitAgency object straight to the service,
     * so the request fields come from that object. Results come back on KEY_AGENCY_SUCCESS or
     * KEY_AGENCY_ERROR.
     */
    public Call<BaseDto> commitAgency(CommitAgency dto){

        Call<BaseDto> call =ApiClient.getInstance().getApiService().submitAgencyApply(dto);

        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<BaseDto>() {
                    @Override
                    public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                        sendEvent("KEY_AGENCY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {
                        sendEvent("KEY_AGENCY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<BaseDto> call, Throwable throwable) {
                        // A transport failure again falls back to netError and NETWORK_TIPS
                        // because no body exists.
                        sendEvent("KEY_AGENCY_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });

        return  call;
    }

}

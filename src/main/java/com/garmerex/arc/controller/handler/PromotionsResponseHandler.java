/*
 * Parses promotions from the data array of a JSON object reply and hands them to the attached
 * Response. The constructor seeds an empty list, so getPromotionList returns a list before any
 * reply is parsed. onSuccess logs and swallows failures, leaving the previous list in place.
 * onFinish defers until a Response is attached and delivers the list on a 2xx status when it is
 * non-null, or the stored error otherwise. It then removes its key from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.promotions.Promotion;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PromotionsResponseHandler extends ResponseHandler {

    private List<Promotion> promotionList;

    public PromotionsResponseHandler() {
        promotionList = new ArrayList<>();
    }

    public List<Promotion> getPromotionList() {
        return promotionList;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        try {
            Type t = new TypeToken<ArrayList<Promotion>>() {
            }.getType();
            // Content that is null or not a JSON object throws here, so the list keeps the empty
            // seed and a 2xx reply delivers it.
            promotionList = GsonHelper.getBuilder().fromJson(getContent().getAsJsonObject().getAsJsonArray("data"), t);
        } catch (Exception e) {
            Debug.out(e);
        }

    }

    @Override
    public void onFinish() {
        boolean err = false;
        switch (getConnectionInfo().responseCode / 100) {
            case 2:
                break;
            default:
                err = true;
                break;
        }
        if (getResponse() == null) {
            ResponseHandler.OnFragmentAttachedListener onFragmentAttachedListener = new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(com.garmerex.arc.controller.handler.Response response) {
                    PromotionsResponseHandler.this.onFinish();
                }
            };
            setOnFragmentAttachedListener(onFragmentAttachedListener);
        } else {
            super.onFinish();
            if (!err && promotionList != null) {
                getResponse().handleResponse(promotionList, false, getResponseKey());
            } else {
                getResponse().handleError(error);
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}

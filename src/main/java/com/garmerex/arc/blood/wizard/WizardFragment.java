/*
 * One page of a WizardActivity. It reads and writes the activity's shared model, fills its views
 * from that model in populateView, and returns an updated model from populateModel when the
 * activity leaves the page. The task built in onAttach runs populateView on the UI thread when the
 * view is created, and again each time setMenuVisibility(true) arrives while attached. This lets
 * the views pick up model changes made by earlier pages. Static helpers show and hide the soft
 * keyboard.
 */
package com.garmerex.arc.blood.wizard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmerex.arc.blood.ViewBindingFragment;

public abstract class WizardFragment<Model, VB extends ViewBinding> extends ViewBindingFragment<VB> {

    private Context context;
    private Runnable pendingPopulateTask;

    @Override
    public Context getContext() {
        // Returns the context stored in onAttach, so it is null before the first attach.
        return context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The lambda reads the model when it runs, not when it is created, so it sees the latest
        // model.
        this.pendingPopulateTask = () -> populateView(getModel());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards against running the task when the fragment is detached, because getModel needs a
        // host activity.
        if (getActivity() != null && isAdded() && pendingPopulateTask != null) {
            getActivity().runOnUiThread(pendingPopulateTask);
        }
    }

    public abstract void populateView(Model model);
    public abstract Model populateModel(Model model);

    /**
     * The host must be a WizardActivity. requireActivity throws when the fragment is not attached.
     */
    public Model getModel() {
        //noinspection unchecked
        return ((WizardActivity<Model, VB>) requireActivity()).getModel();
    }

    public void setModel(Model model) {
        //noinspection unchecked
        ((WizardActivity<Model, VB>) requireActivity()).setModel(model);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && isAdded() && pendingPopulateTask != null && getActivity() != null) {
            getActivity().runOnUiThread(pendingPopulateTask);
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested before hiding so the view's window token is used for the
            // dismissal.
            view.requestFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * No-op hook that WizardActivity.onPageSelected calls for the newly selected page.
     */
    public void sendAnalyticsEvent(){

    }
}

/*
 * Runs a multi-page wizard on a view pager whose swiping is turned off in setPages, so the
 * previous and next buttons are the only way to move between pages, through gotoPage and nextPage.
 * Each page is a WizardFragment. Before a page is left, its populateModel receives the shared
 * Model and returns its replacement, so input builds up in the one Model that the activity holds.
 * currentStep tracks the visible page and is saved and restored across recreation. setPages must
 * run before any navigation, because the navigation methods read the adapter without checking it.
 * Subclasses can veto a move in onProgressionChanged.
 */
package com.garmerex.arc.blood.wizard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.viewbinding.ViewBinding;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.ViewBindingActivity;
import com.garmerex.arc.lib.adapter.PageAdapter;
import com.garmerex.arc.view.ToggleSwipingViewPager;
import com.garmerex.storm.ui.data.FragmentIntent;

import java.util.Collection;

public abstract class WizardActivity<Model, VB extends ViewBinding> extends ViewBindingActivity<VB> implements View.OnClickListener {

    private PageAdapter adapter;
    private Model model;
    /**
     * Passed to the pager by gotoPage to choose between an animated and an instant page change.
     */
    private boolean smoothTransition = true;
    /**
     * Becomes true when gotoPage lands on the last page, or when nextPage finishes the activity
     * from the last page.
     */
    private boolean finished = false;
    /**
     * Index of the visible page, kept in step by onPageSelected and setCurrentItem.
     */
    private int currentStep = 0;

    public PageAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(final PageAdapter adapter) {
        this.adapter = adapter;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(final Model model) {
        this.model = model;
    }

    public boolean isSmoothTransition() {
        return smoothTransition;
    }

    public void setSmoothTransition(final boolean smoothTransition) {
        this.smoothTransition = smoothTransition;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(final boolean finished) {
        this.finished = finished;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(final int currentStep) {
        this.currentStep = currentStep;
    }

    protected abstract Button getNextButton();

    protected abstract Button getPreviousButton();

    protected abstract ToggleSwipingViewPager getViewPager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The wizard starts on the first page, so there is nothing to go back to yet. The activity
        // itself handles both buttons' clicks in onClick.
        if (getPreviousButton() != null) {
            getPreviousButton().setOnClickListener(this);
            getPreviousButton().setEnabled(false);
        }
        if (getNextButton() != null) {
            getNextButton().setOnClickListener(this);
        }

        // Restores only the counter saved by onSaveInstanceState. The pager position is not moved
        // here.
        if (savedInstanceState != null && savedInstanceState.get("bundle_reminder") != null) {
            currentStep = savedInstanceState.getInt("bundle_reminder");
        }
    }

    /**
     * Moves the pager and records the step without saving the page's model, asking
     * onProgressionChanged, or updating the buttons, unlike gotoPage. A page title is applied only
     * when one exists.
     */
    protected void setCurrentItem(int item, boolean smooth) {
        if (getViewPager() != null) {
            getViewPager().setCurrentItem(item, smooth);
            currentStep = item;
            if (adapter.getPageTitle(item) != null) {
                setTitle(adapter.getPageTitle(currentStep));
            }
        }
    }

    /**
     * Replaces any earlier adapter with a new one. With a single page there is no going back, so
     * the previous button is hidden and the next button already reads Finish.
     */
    @CallSuper
    public void setPages(Collection<FragmentIntent> pages) {
        adapter = new PageAdapter(this, getSupportFragmentManager(), pages);
        if (getViewPager() != null) {
            getViewPager().setAdapter(adapter);
            getViewPager().setSwipeable(false);

            if (adapter.getPageTitle(0) != null) {
                setTitle(adapter.getPageTitle(0));
            }

            if (getAdapter().getCount() == 1) {
                getPreviousButton().setVisibility(View.GONE);
                getNextButton().setText("Finish");
            }
        }
    }

    /**
     * Casts the page at that position, so every page must be a WizardFragment. The model the page
     * returns becomes the activity's model.
     */
    public void onWizardCompletedPage(int pagePosition) {
        setModel(((WizardFragment<Model, VB>) getAdapter().getItemAt(pagePosition)).populateModel(getModel()));
    }

    /**
     * Updates the buttons for the new position. Previous is disabled only on page 0, and Next
     * reads Finish only on the last index. For example, with 3 pages, position 2 shows Finish. It
     * then records the step, sets the title and calls the page's analytics hook.
     */
    @CallSuper
    public void onPageSelected(int newPagePosition) {
        getAdapter().onPageSelected(newPagePosition);

        if (newPagePosition == 0) {
            if (getPreviousButton().isEnabled()) {
                getPreviousButton().setEnabled(false);
            }
        } else {
            if (!getPreviousButton().isEnabled()) {
                getPreviousButton().setEnabled(true);
            }
        }

        if (newPagePosition == getAdapter().getCount() - 1) {
            getNextButton().setText("Finish");
            getNextButton().setTextColor(Color.BLACK); //Overrides XML color
        } else {
            getNextButton().setText("Next");
            getNextButton().setTextColor(Color.BLACK); //Overrides XML color
        }

        currentStep = newPagePosition;

        if (adapter.getPageTitle(newPagePosition) != null) {
            setTitle(adapter.getPageTitle(currentStep));
        }

        ((WizardFragment<Model, VB>) adapter.getItem(currentStep)).sendAnalyticsEvent();
    }

    /**
     * The current page's model is always saved first, even when the target is out of range or the
     * move is vetoed. finished is set before onWizardComplete runs, and onPageSelected then
     * updates currentStep. For example, with 4 pages, moving from 2 to 3 marks the wizard finished
     * and calls onWizardComplete.
     */
    public void gotoPage(int newPosition) {
        onWizardCompletedPage(currentStep);
        if (newPosition > -1 && newPosition < getAdapter().getCount()) {
            if (onProgressionChanged(currentStep, newPosition)) {
                finished = newPosition == getAdapter().getCount() - 1;
                getViewPager().setCurrentItem(newPosition, smoothTransition);
                if (finished) {
                    onWizardComplete();
                }
                onPageSelected(newPosition);
            }
        }
    }

    /**
     * Does nothing on the first page.
     */
    public void previousPage() {
        if (currentStep - 1 >= 0) {
            gotoPage(currentStep - 1);
        }
    }

    /**
     * Before the last page this just advances. On the last page it saves the model, asks
     * onProgressionChanged with the last index as both steps, and if allowed sets the optional
     * result and closes the activity. For example, with 3 pages at step 2, the activity finishes.
     */
    public void nextPage(final Integer resultCode) {
        if (currentStep < getAdapter().getCount() - 1) {
            gotoPage(currentStep + 1);
        } else if (currentStep == getAdapter().getCount() - 1) {
            onWizardCompletedPage(currentStep);
            if (onProgressionChanged(currentStep, getAdapter().getCount() - 1)) {
                finished = true;
                if (resultCode != null) {
                    setResult(resultCode);
                }
                finish();
            }
        }
    }

    public void nextPage() {
        nextPage(null);
    }

    /**
     * Matches the clicked view by identity against the subclass's buttons.
     */
    @Override
    public void onClick(View v) {
        if (v == getPreviousButton()) {
            previousPage();
        } else if (v == getNextButton()) {
            nextPage();
        }
    }

    /**
     * Returning false blocks the move. The default always allows it.
     */
    public boolean onProgressionChanged(int previousStep, int newStep) {
        return true;
    }

    /**
     * Hook that gotoPage calls on arrival at the last page, before onPageSelected runs.
     */
    public void onWizardComplete() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts an Adobe Mobile SDK lifecycle session on each resume. onPause pauses it.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putInt("bundle_reminder", currentStep);
    }
}

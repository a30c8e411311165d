/*
 * Shows the signed-in user's reward card and the reward programme fetched from the API.
 * onActivityCreated fills the card from the user's first RewardProgress, starts watching
 * connectivity and sends the rewards request. handleResponse or handleError then replaces the
 * loading state. The stored rewardProgress is shared by the response handler, the click handlers
 * and analytics. The scroll position decides whether the enclosing ImpactSectionFragment's segment
 * control gets a white or a transparent background, and a returning network triggers the request
 * again while InternetManager does not report CONNECTED.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.net.Network;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.WebViewActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.controller.AvatarController;
import com.garmerex.arc.controller.adapter.RewardProgramAdapter;
import com.garmerex.arc.controller.adapter.RewardsCellAdapter;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.RewardsResponseHandler;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.InternetManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.NetworkResponder;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.util.Views;
import com.garmerex.arc.model.models.Connectivity;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.model.models.rewards.RewardProgram;
import com.garmerex.arc.model.models.rewards.RewardProgress;
import com.garmerex.arc.view.CellView;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.view.WrapContentViewPager;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows the current reward page for a {@link User}
 */

@Views.Injectable
public class RewardsFragment extends Fragment implements Response<ArrayList<RewardProgram>>, NetworkResponder.NetworkAnswerListener
{
    /**
     * UI
     */

    @Views.InjectView(R.id.user_avatar)
    ImageView userAvatar;

    @Views.InjectView(R.id.user_name)
    TextView userName;

    /**
     * Bound to the card's donation-count view; it receives the pluralised current-of-max text
     * built in onActivityCreated.
     */
    @Views.InjectView(R.id.user_card_number_of_donations)
    TextView rewardState;

    @Views.InjectView(R.id.reward_ending_days_left)
    TextView rewardEnding;

    @Views.InjectView(R.id.reward_ending_container)
    View rewardEndingContainer;

    @Views.InjectView(R.id.rewards_image)
    ImageView image;

    @Views.InjectView(R.id.rewards_title)
    TextView title;

    @Views.InjectView(R.id.rewards_body)
    TextView description;

    @Views.InjectView(R.id.how_to_redeem)
    TextView redeem;

    @Views.InjectView(R.id.details)
    TextView details;

    @Views.InjectView(R.id.rewards_indicator)
    TabLayout indicator;

    @Views.InjectView(R.id.find_more)
    CellView faq;

    @Views.InjectView(R.id.loading_indicator)
    View loadingIndicator;

    @Views.InjectView(R.id.no_content)
    View noInternetView;

    @Views.InjectView(R.id.rewards_recycler_view)
    RecyclerView rewardRecyclerView;

    @Views.InjectView(R.id.incorrect_details)
    TextView incorrectDetails;

    @Views.InjectView(R.id.rewards_view_pager)
    WrapContentViewPager rewardsCarousel;

    @Views.InjectView(R.id.scroller)
    NestedScrollView scrollView;

    /**
     * Built in onActivityCreated but attached to scrollView only in handleResponse, so scroll
     * tracking begins after the first successful load.
     */
    private NestedScrollView.OnScrollChangeListener onScrollChangeListener;

    /**
     * Variables
     */

    private NetworkResponder networkResponder;
    /**
     * First entry of the user's rewards list. It stays null when that list is empty, which makes
     * handleResponse show the unavailable toast and makes the appointment button do nothing.
     */
    private RewardProgress rewardProgress;
    private boolean isFechingRewards = true;
    /**
     * Last scrollY seen by the scroll listener. The value 100 is the threshold both the listener
     * and updateView use to pick the background colour.
     */
    private int verticalScrollPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.rewards_view, container, false);
        // Binding needs the inflated view because annotated fields are found by id inside it;
        // localising afterwards covers the same hierarchy.
        Views.inject(this, view);
        LocalisationHelper.localise(view);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The fragment itself is the listener for network callbacks; onDestroy unregisters them.
        networkResponder = new NetworkResponder(this);
        networkResponder.monitorInternetConnection(getContext());
        User currentUser = UserManager.getInstance().getUser();

        // Setup user reward progress

        ArrayList<RewardProgress> rewards = currentUser.getRewards();

        // Only the first RewardProgress is used; any further entries are ignored.
        if (!rewards.isEmpty())
        {
            rewardProgress = rewards.get(0);
            String procedureType = DonationType.procedureTypeToString(getContext(), rewardProgress.getProcedureType());
            // The plural form is chosen by the current count, which is passed again as the first
            // format argument, followed by the max and the procedure label. For example, 3 of 5
            // selects the form for 3 and formats it with 3 and 5.
            rewardState.setText(HtmlCompat.fromHtml(getResources().getQuantityString(R.plurals.reward_donations,
                    rewardProgress.getCurrentDonationCount(),
                    rewardProgress.getCurrentDonationCount(),
                    rewardProgress.getMaxDonations(),
                    procedureType), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        // Get avatar

        String largeAvatar = AvatarController.getHighRes(currentUser.getAvatar());

        // A null high-resolution avatar falls back to the bundled default drawable; both paths use
        // fit() to scale to the view's size.
        if (largeAvatar == null)
        {
            Picasso.get()
                    .load(R.drawable.default_avatar)
                    .fit()
                    .into(userAvatar);
        }
        else
        {
            Picasso.get()
                    .load(largeAvatar)
                    .fit()
                    .into(userAvatar);
        }

        // Set card principle details

        userName.setText(currentUser.getFirstName());

        // Only show the reward ending banner if 30 or fewer days are left

        if (rewardProgress != null && rewardProgress.getDaysUntilFinished() <= 30)
        {
            // Days left can be singular or plural

            if (rewardProgress.getDaysUntilFinished() > 1)
            {
               // Shown when more than one day remains, e.g. 12 days formats the normal plural
               // string with 12.
               rewardEnding.setText(HtmlCompat.fromHtml(getString(R.string.reward_days_left_to_donate_normal, rewardProgress.getDaysUntilFinished()), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
            else
            {
                // Reached for 1 or fewer remaining days, using the singular string.
                rewardEnding.setText(HtmlCompat.fromHtml(getString(R.string.reward_day_left_to_donate_normal, rewardProgress.getDaysUntilFinished()), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
        }
        else
        {
            // Reached when there is no progress or more than 30 days remain.
            rewardEndingContainer.setVisibility(View.GONE);
        }

        // Retrieve rewards

        retrieveRewards();

        // Runs on each scroll: it records the offset and recolours the parent's segment control.
        // It skips the recolouring when the parent fragment or the context is gone, e.g. while
        // detached.
        onScrollChangeListener = new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                verticalScrollPosition = scrollY;
                ImpactSectionFragment impactSectionFragmentInstance = ImpactSectionFragment.getImpactSectionFragmentInstance(getActivity());

                if(impactSectionFragmentInstance != null && getContext() != null)
                {
                    // For example, scrollY 120 gives white and scrollY 40 gives transparent.
                    if(verticalScrollPosition >= 100)
                    {
                        impactSectionFragmentInstance.changeSegmentControlContainerBackground(ContextCompat.getColor(getContext(),R.color.white));
                    }
                    else
                    {
                        impactSectionFragmentInstance.changeSegmentControlContainerBackground(ContextCompat.getColor(getContext(),R.color.transparent));
                    }
                }
            }
        };
    }

    /**
     * Fetches the current reward program from the api
     */

    private void retrieveRewards()
    {
        // The handler is registered with ResponseManager under the tag "rewards", with this
        // fragment as its Response, before the request is made, so the result is routed to
        // handleResponse or handleError.
        RewardsResponseHandler responseHandler = new RewardsResponseHandler();
        ResponseManager.getInstance().addResponse("rewards", responseHandler, this);
        APIManager.getInstance().getRewards(responseHandler);
    }

    /**
     * Handle success response, should show a successful layout
     *
     * @param rewardPrograms {@link ArrayList<RewardProgram>}
     * @param requestTag     Callback identifier
     */

    @Override
    public void handleResponse(ArrayList<RewardProgram> rewardPrograms, boolean cached, String requestTag)
    {
        // Callbacks can arrive after the activity has gone or started finishing; returning early
        // avoids touching its views or showing toasts.
        if(getActivity() == null || getActivity().isFinishing()) return;

        loadingIndicator.setVisibility(View.GONE);

        noInternetView.setVisibility(View.GONE);

        // Scroll tracking starts here, on the first successful response.
        scrollView.setOnScrollChangeListener(onScrollChangeListener);

        // Both the fetched programme and the user's own progress are needed, since the carousel
        // and the tier cells combine them.
        if (!rewardPrograms.isEmpty() && rewardProgress != null)
        {
            RewardProgram rewardProgram = rewardPrograms.get(0);
            Picasso.get()
                    .load(rewardProgram.getIconUrl())
                    .into(image);

            title.setText(rewardProgram.getTitle());
            description.setText(rewardProgram.getDescription());

            // Setup carousel

            RewardProgramAdapter rewardProgramAdapter = new RewardProgramAdapter(getActivity(), rewardProgram, rewardProgress);
            rewardsCarousel.setAdapter(rewardProgramAdapter);
            rewardsCarousel.setPageMargin((int) getResources().getDimension(R.dimen.spacing_large));
            // Setting the limit to the page count keeps every tier page built rather than
            // recreated while swiping.
            rewardsCarousel.setOffscreenPageLimit(rewardProgramAdapter.getCount());
            // Passing true lets the indicator tabs refresh when the adapter's data changes.
            indicator.setupWithViewPager(rewardsCarousel, true);
            // Opens the carousel on the tier that the user's progress reports as upcoming, located
            // by its position in the programme's tier list.
            rewardsCarousel.setCurrentItem(rewardProgram.getTiers().indexOf(rewardProgress.getUpfollingReward()));

            // Setup reward cell view

            RewardsCellAdapter cellAdapter = new RewardsCellAdapter(rewardProgress, rewardProgram.getTiers());
            rewardRecyclerView.setAdapter(cellAdapter);

            // Set the rest of the data

            redeem.setText(rewardProgram.getHowToRedeem());
            details.setText(rewardProgram.getDetails());
            // The text is pulled from localisation by key and underlined so it reads as a link.
            incorrectDetails.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_DONATION_INCORRECT_CELL_VIEW")));

            // Sends a tracking action whose page name embeds the procedure type, then opens the
            // programme's terms URL in WebViewActivity through the "extra_url" extra.
            faq.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AnalyticsManager.sendTrackAction("click:find-out-more",
                            "rcbapp:impact:" + rewardProgress.getProcedureType() + "-rewards",
                            "rcbapp:impact",
                            "click:find-out-more");

                            Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                            intent.putExtra("extra_url", rewardProgram.getTermsAndConditionsUrl());
                            startActivity(intent);
                        }
                    });
        }
        else
        {
            Toast.makeText(getActivity(), "_NOT_AVAILABLE_REWARDS", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called whenever there is an error in the response
     *
     * @param responseError {@link com.garmerex.arc.data.error.ResponseError}
     */

    @Override
    public void handleError(ResponseError responseError)
    {
        if(getActivity() == null || getActivity().isFinishing()) return;

        // The spinner is hidden first, because each branch below replaces it with another outcome.
        loadingIndicator.setVisibility(View.GONE);

        // The order of checks decides the outcome. An invalid login logs the user out, a server
        // error opens SiebelDownActivity, and any error carrying client data shows the server's
        // fallback message. Because that check comes first, a ConnectivityError that carries
        // client data shows the toast rather than the no-internet view.
        if (responseError instanceof InvalidLoginError)
        {
            ((InvalidLoginError) responseError).logout(getActivity());
        }
        else if (responseError instanceof ServerResponseError)
        {
            // A server failure leaves this screen and opens a dedicated full-screen activity
            // instead of showing an inline message.
            startActivity(new Intent(getActivity(), SiebelDownActivity.class));
        }
        else if (responseError != null && responseError.getClientError() != null && responseError.getClientError().getData() != null)
        {
            // If server message available show that instead

            Toast.makeText(getActivity(), responseError.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();
        }
        else if (responseError instanceof ConnectivityError)
        {
            // A connectivity failure shows the no-content view here and asks the hosting activity
            // to show its no-internet modal.
            noInternetView.setVisibility(View.VISIBLE);
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        }
        else
        {
            // Reached only for errors that match none of the cases above.
            loadingIndicator.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), LocalisationHelper.localise("_REWARDS_LOADING_LIST_FAILED"), Toast.LENGTH_LONG).show();
        }
    }

    @Views.OnClick(R.id.create_appointment_button)
    public void onCreateAppointmentClick()
    {
        // Without a reward progress there is no donation type to pass, so the click is ignored.
        if (rewardProgress != null)
        {
            AnalyticsManager.sendTrackAction("button:schedule-new-appointment",
                    "rcbapp:impact:rewards",
                    "rcbapp:impact",
                    "button:schedule-new-appointment",
                    new Pair<>("cd.donationType", rewardProgress.getProcedureType()));

            // The intent names MainActivity as the sender and passes the donation type along with
            // the "skip_smart" flag.
            Intent scheduleAppointment = new Intent(getActivity(), AppointmentWizardActivity.class);
            scheduleAppointment.putExtra("sender_activity", MainActivity.class.getName());
            // The procedure type is uppercased to match the enum constant names. valueOf throws
            // IllegalArgumentException when no constant matches.
            scheduleAppointment.putExtra("donation_type",
                    DonationType.valueOf(rewardProgress.getProcedureType().toUpperCase()));
            scheduleAppointment.putExtra("skip_smart", true);
            startActivity(scheduleAppointment);
        }
    }

    @Views.OnClick(R.id.incorrect_details)
    void onIncorrectDetailsClicked(View src)
    {
        // Tracks the click with the procedure type in the page name, then opens a fixed web form
        // in WebViewActivity.
        AnalyticsManager.sendTrackAction("click:email-us",
                "rcbapp:impact:" + rewardProgress.getProcedureType() + "-rewards",
                "rcbapp:impact",
                "click:email-us");

                Intent intent = new Intent(src.getContext(), WebViewActivity.class);
                intent.putExtra("extra_url", "https://share.example/blood/form/");
                startActivity(intent);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the analytics state and the segment colour are refreshed each
        // time the tab comes back.
        updateView();
    }

    @Override
    public void onNetworkAvailable(Network network)
    {
        // A retry runs only while InternetManager does not report CONNECTED. Network callbacks may
        // arrive off the main thread, so the view change and the request are posted to the UI
        // thread.
        if(getActivity() != null && InternetManager.getConnectivity() != Connectivity.CONNECTED)
        {
            getActivity().runOnUiThread(() -> {
                loadingIndicator.setVisibility(View.VISIBLE);
                retrieveRewards();
            });
        }
    }

    @Override
    public void onNetworkLost(Network network) {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The responder is null when onActivityCreated never ran, in which case there is nothing
        // to unregister.
        if(networkResponder != null)
        {
            networkResponder.unregisterNetworkCallback();
        }
    }

    private void updateView()
    {
        ImpactSectionFragment impactSectionFragmentInstance = ImpactSectionFragment.getImpactSectionFragmentInstance(getActivity());

        // State tracking and recolouring happen only while the parent impact section's menu is
        // visible, so a hidden tab sends no page view.
        if(getActivity() != null && impactSectionFragmentInstance != null && impactSectionFragmentInstance.isMenuVisible())
        {
            AnalyticsManager.sendTrackState("rcbapp:impact:rewards",
                    "rcbapp:impact:rewards",
                    "rcbapp:impact",
                    new Pair<>("cd.itemId", String.valueOf(rewardProgress.getId())));


            // The same threshold as the scroll listener restores the matching colour after
            // resuming at a saved offset.
            if(verticalScrollPosition >= 100)
            {
                impactSectionFragmentInstance.changeSegmentControlContainerBackground(ContextCompat.getColor(getActivity(),R.color.white));
            }
            else
            {
                impactSectionFragmentInstance.changeSegmentControlContainerBackground(ContextCompat.getColor(getActivity(),R.color.transparent));
            }

            // The modal is requested only when InternetManager reports DISCONNECTED and the parent
            // fragment is on screen.
            if(InternetManager.getConnectivity() == Connectivity.DISCONNECTED && impactSectionFragmentInstance.isVisible())
            {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            }
        }
    }
}

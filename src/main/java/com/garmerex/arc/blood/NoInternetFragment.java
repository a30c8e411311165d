/*
 * Shows a no-connection screen. Once the view exists it starts listening through a
 * NetworkResponder and finishes the host activity when a network becomes available. The try-again
 * button runs a three-second animator as a timer that shows and hides the progress bar. If no
 * network arrives before the timer ends, a connectivity-lost toast appears. onNetworkAvailable
 * cancels the newest timer, and onDestroyView stops the network callbacks.
 */
package com.garmerex.arc.blood;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.net.Network;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garmerex.arc.blood.databinding.NoInternetConnectionBinding;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.util.NetworkResponder;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

/**
 * {@link ViewBindingFragment} to inform the user that they have no internet connection and allows them
 * to try to recover the connection.
 */
public class NoInternetFragment extends ViewBindingFragment<NoInternetConnectionBinding> implements NetworkResponder.NetworkAnswerListener {

    /**
     * Created in onViewCreated and unregistered in onDestroyView, which means it stays null if the
     * early return is taken.
     */
    private NetworkResponder networkResponder;
    /**
     * Null until the first try-again tap. Each tap replaces it with a new animator, and
     * onNetworkAvailable cancels whichever one is stored at that moment.
     */
    private ValueAnimator valueAnimator;

    @Override
    protected NoInternetConnectionBinding inflateBinding(LayoutInflater layoutInflater,
                                                         ViewGroup container, boolean addBinding) {
        return NoInternetConnectionBinding.inflate(layoutInflater, container, addBinding);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the host is finishing or the binding is absent, no cover image, click listener or
        // network monitoring is set up.
        if (getActivity() == null || getActivity().isFinishing() || binding == null) return;

        binding.cover.setImageView(ContextCompat.getDrawable(getActivity(), R.drawable.ic_info_large_grey),
                ContextCompat.getColor(getActivity(), R.color.darker_light_off_grey),
                ContextCompat.getColor(getActivity(), R.color.light_grey));

        // From this point the fragment gets network callbacks until onDestroyView unregisters them.
        networkResponder = new NetworkResponder(this);
        networkResponder.monitorInternetConnection(getActivity());
        binding.close.setOnClickListener(v -> onCloseClick());
        binding.noInternetTryAgain.setOnClickListener(v -> onTryAgainClick());
    }

    private void onCloseClick() {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    /**
     * Triggered when user tries to recover the connection.
     */
    private void onTryAgainClick() {
        // Records an analytics event on every tap before the timer starts.
        StatsManager.getInstance().registerEvent("No Internet Connection", "Try again button", "Try again button");

        // The animated value runs from 0 to the progress bar's max over 3000 ms but is never read;
        // only the start and end callbacks act, as a timer.
        valueAnimator = ValueAnimator.ofInt(0, binding.progress.getMax());
        valueAnimator.setDuration(3000);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                showProgressBar();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hideProgressBar();
                // The animation can end after the fragment has detached, so getActivity may be
                // null here.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), LocalisationHelper.localise("_CONNECTIVITY_LOST"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                hideProgressBar();
                // Animator.cancel also reports an end to listeners. Removing them here keeps
                // onAnimationEnd, and its connectivity-lost toast, from following the cancel.
                valueAnimator.removeAllListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        valueAnimator.start();
    }

    private void showProgressBar() {
        if (getActivity() == null || getActivity().isFinishing() || binding == null) return;
        // Uses the same guard as onViewCreated, and posts the visibility change to the UI thread
        // so it is applied there.
        getActivity().runOnUiThread(() -> binding.progress.setVisibility(View.VISIBLE));
    }

    private void hideProgressBar() {
        if (getActivity() == null || getActivity().isFinishing() || binding == null) return;
        getActivity().runOnUiThread(() -> binding.progress.setVisibility(View.GONE));
    }

    @Override
    public void onNetworkAvailable(Network network) {
        // Cancelling first stops the pending connectivity-lost toast from appearing after the
        // connection-established toast.
        if (valueAnimator != null) valueAnimator.cancel();
        Toast.makeText(getActivity(), LocalisationHelper.localise("_CONNECTIVITY_ESTABLISHED"), Toast.LENGTH_SHORT).show();

        // Close the screen now that the connection is back
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.finish();
    }

    /**
     * Nothing to do here, because the screen already tells the user there is no connection.
     */
    @Override
    public void onNetworkLost(Network network) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the early return in onViewCreated, where no responder was ever
        // created.
        if (networkResponder != null) {
            networkResponder.unregisterNetworkCallback();
        }
    }
}

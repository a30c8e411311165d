/*
 * Parses an age-eligibility reply into an EligibleStatus and delivers it, or the handler's error,
 * to the attached Response, then removes itself from ResponseManager under its key. If no Response
 * is attached when onFinish runs, it waits by re-running onFinish from the fragment-attached
 * listener.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.EligibleStatus;

/**
 * Age check response handler
 */
public class AgeCheckResponseHandler extends ResponseHandler
{
  private EligibleStatus eligibleStatus;

  /**
   * Handle connection success by parsing the returned data
   */
  @Override
  public void onSuccess()
  {
    super.onSuccess();

    if (getContent() != null)
    {
      // Runs only when a body exists, so an empty reply leaves eligibleStatus null and onFinish
      // reports an error.
      eligibleStatus = GsonHelper.getBuilder().fromJson(getContent(), EligibleStatus.class);
    }
  }

  /**
   * Handle connection finished, send broadcast to inform listeners
   */
  @Override
  public void onFinish()
  {
    // Any status outside 200–299 counts as failure: 204 / 100 is 2, while 404 / 100 is 4.
    boolean fail = getConnectionInfo().responseCode / 100 != 2;

    if(getResponse() == null)
    {
      setOnFragmentAttachedListener(new OnFragmentAttachedListener()
      {
        @Override
        public void onFragmentAttached(Response fragment)
        {
          onFinish();
        }
      });
    }
    else
    {
      super.onFinish();

      if (!fail && eligibleStatus != null)
      {
        getResponse().handleResponse(eligibleStatus, false, getResponseKey());
      }
      else if (eligibleStatus == null)
      {
        getResponse().handleError(error);
      }

      // Removal happens only on the pass that has a Response, after delivery.
      ResponseManager.getInstance().removeResponse(getResponseKey());
    }
  }
}

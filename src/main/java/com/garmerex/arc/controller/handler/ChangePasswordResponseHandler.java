package com.garmerex.arc.controller.handler;

/**
 * Change password response handler
 */
public class ChangePasswordResponseHandler extends ResponseHandler
{
  /********************
   * Methods
   ********************/

  /**
   * Handle connection finished, send broadcast to inform listeners
   */
  @Override
  public void onFinish()
  {
    // Unlike the other handlers, this one does not wait for a component to attach, and it does not
    // remove itself from ResponseManager.
    super.onFinish();

    if (getResponse() != null)
    {
      // Only 204 counts as success. Any other code, including 200, is reported as an error.
      if (getConnectionInfo().responseCode == 204)
      {
        getResponse().handleResponse(new Object(), false, getResponseKey());
      }
      else
      {
        getResponse().handleError(error);
      }
    }
  }
}

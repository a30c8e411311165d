package com.garmerex.arc.controller.handler;

import com.google.gson.JsonElement;

/**
 * Boolean setting response handler
 */
public class BooleanSettingResponseHandler extends SettingResponseHandler<Boolean>
{
  /**
   * Provide the type of setting
   *
   * @return type of Boolean
   */
  @Override
  protected Boolean getTypedSettingValue(JsonElement rawElement)
  {
    // Turns the raw setting element into a Boolean. A non-primitive element throws.
    return rawElement.getAsBoolean();
  }
}

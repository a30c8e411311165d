/*
 * Declares the Hilt entry point that injects fields into WebViewActivity.
 */
package com.garmerex.arc.blood;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}

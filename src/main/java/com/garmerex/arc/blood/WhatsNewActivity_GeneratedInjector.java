/*
 * Declares the Hilt entry point that injects fields into WhatsNewActivity.
 */
package com.garmerex.arc.blood;

public interface WhatsNewActivity_GeneratedInjector {
  void injectWhatsNewActivity(WhatsNewActivity whatsNewActivity);
}

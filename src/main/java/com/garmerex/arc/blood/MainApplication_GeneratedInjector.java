/*
 * Declares one method that performs injection into a MainApplication.
 */
package com.garmerex.arc.blood;

public interface MainApplication_GeneratedInjector {
    void injectMainApplication(MainApplication mainApplication);
}

/*
 * Gives the component one method for injecting a ManageAppointmentActivity's members.
 */
package com.garmerex.arc.blood;

public interface ManageAppointmentActivity_GeneratedInjector {
  void injectManageAppointmentActivity(
      ManageAppointmentActivity manageAppointmentActivity);
}

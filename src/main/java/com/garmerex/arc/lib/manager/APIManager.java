/*
 * Declares the calls the app makes for accounts, donation drives and appointments, badges and
 * cloud data, teams, notifications and donation history, without fixing how any of them is carried
 * out. Most methods return void and deliver their outcome through a handler argument, so callers
 * must act on the response inside that handler rather than after the call returns. A few break
 * this pattern: some return a value directly, and two take no handler at all, which leaves the
 * caller no way to see their outcome.
 */
package com.garmerex.arc.lib.manager;

import android.content.Context;
import android.location.Location;

import com.garmerex.arc.controller.handler.LoyaltyPointsResponseHandler;
import com.garmerex.arc.controller.handler.SettingResponseHandler;
import com.garmerex.arc.controller.handler.WebviewKeyHandler;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.FeedbackResponseMetadata;
import com.garmerex.arc.model.models.NotificationPreferences;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.arc.model.models.User;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;

import java.security.InvalidParameterException;
import java.util.ArrayList;

import net.callumtaylor.asynchttp.AsyncHttpClient;
import net.callumtaylor.asynchttp.response.CacheResponseHandler;
import net.callumtaylor.asynchttp.response.ResponseHandler;

import org.threeten.bp.LocalDate;

public interface APIManager {

	void authenticate(String username, String password, ResponseHandler responseHandler);

	void changePassword(String oldPassword, String newPassword, ResponseHandler responseHandler);

	void revokeAuthentication(String deviceId, ResponseHandler responseHandler);

	void getUser(String userId, ResponseHandler responseHandler);

	void updateUser(User user, ResponseHandler responseHandler);

	void updateDevicePushToken(String deviceId, String pushToken, ResponseHandler responseHandler);

	void updateStormPushToken(String deviceId, Location location, ResponseHandler responseHandler);

	void registerDeviceForPushToken(String deviceToken, ResponseHandler responseHandler);

	/**
	 * Unlike most calls, this one also returns a boolean immediately alongside the handler, and it
	 * needs a Context as well as the avatar path.
	 */
	boolean uploadAvatar(Context context, String avatarPath,ResponseHandler responseHandler);

	void verifyEmail(ResponseHandler responseHandler);

	/**
	 * All three drive searches take their criteria from the same appointment builder rather than
	 * from separate parameters.
	 */
	void searchDrivesByPoint(Appointment.AppointmentBuilder appointmentBuilder, ResponseHandler responseHandler);

	void searchDrivesByPostalCode(Appointment.AppointmentBuilder appointmentBuilder, ResponseHandler responseHandler);

	void searchDrivesBySponsorCode(Appointment.AppointmentBuilder appointmentBuilder, ResponseHandler responseHandler);

	void createUserAppointment(Timeslot timeslot, Drive drive,ResponseHandler responseHandler);

	void getUserAppointments(ResponseHandler responseHandler);

	void getDriveTimeslots(Drive drive, ResponseHandler responseHandler);

	void cancelAppointment(String appointmentId,ResponseHandler responseHandler);

	/**
	 * Takes the app's own loyalty-points handler type instead of the generic library handler.
	 */
	void getLoyaltyPoints(LoyaltyPointsResponseHandler responseHandler);

	void getTodayPromotion(ResponseHandler responseHandler);

	/**
	 * InvalidParameterException is unchecked, so callers are not forced to catch it.
	 */
	void validateEmail(String email,ResponseHandler responseHandler) throws InvalidParameterException;

	/**
	 * This call and the next report a Boolean through SettingResponseHandler instead of a raw
	 * response.
	 */
	void getShouldA1CChartShow(SettingResponseHandler<Boolean> a1cCheck);

	void getIsUserFeedbackEnabled(SettingResponseHandler<Boolean> userFeedbackEnabled);

	void getFeedbackOptions(ResponseHandler responseHandler);

	/**
	 * No handler is taken, so the caller gets no result or error back; the same holds for
	 * postGeofenceCrossed.
	 */
	void setFeedbackOption(String option, FeedbackResponseMetadata metadata);

	void getUserChartData(ResponseHandler responseHandler);

	void postGeofenceCrossed(String id, LatLng location);

	void getUserDonationHistory(ResponseHandler responseHandler);

	/**
	 * Here and in the date-range variant the handler comes first, and it is a CacheResponseHandler
	 * rather than a plain ResponseHandler.
	 */
	void getDonationHistoryPDFForMonths(CacheResponseHandler responseHandler, int months);

	void getDonationHistoryPDFForDateRange(CacheResponseHandler responseHandler, LocalDate from, LocalDate to);

	void getUserBloodJourneyHistory(ResponseHandler responseHandler);

	void getUserBloodJourney(String entityId, ResponseHandler responseHandler);

	void getTermsAndConditions(String eligibilityId, ResponseHandler responseHandler);

	void getTermsAndConditionsForDates(ArrayList<DateTimestamp> dateTimestamp, ResponseHandler responseHandler);

	void getUserCloudData(ResponseHandler responseHandler);

	void updateUserCloudData(JsonElement badges, ResponseHandler responseHandler);

	void getGeofences(Location location, ResponseHandler responseHandler);

	void getDriveBranchLink(String driveBranchId, ResponseHandler responseHandler);

	void deleteAccount(ResponseHandler responseHandler);

	void createUser(User user, ResponseHandler responseHandler);

	void forgotPassword(String emailAddress, ResponseHandler responseHandler);

	/**
	 * Returns the AsyncHttpClient as well as using the handler, so the caller can keep hold of the
	 * client running the search.
	 */
	AsyncHttpClient searchTeams(String searchQuery, ResponseHandler responseHandler);

	void createTeam(String title, ResponseHandler responseHandler);

	void getTeamsLeaderboard(ResponseHandler responseHandler);

	void getTopTeamsLeaderboard(int numberOfTeams, ResponseHandler responseHandler);

	void getTeam(String teamId,ResponseHandler responseHandler);

	void getNotificationSettings(ResponseHandler responseHandler);

	void updateNotificationSettings(NotificationPreferences notificationPreferences,ResponseHandler responseHandler);

	void getNotificationHistory(ResponseHandler responseHandler);

	/**
	 * Synchronous: returns an int directly and takes no handler.
	 */
	int getDonationLimit();

	void getAgeCheck(String dob, String date, ResponseHandler responseHandler);

	void inviteToTeam(String email, ResponseHandler responseHandler);

	/**
	 * The parameter order is reversed from the rest of the interface, with the handler first and
	 * the Context second.
	 */
	void generateWebviewToken(WebviewKeyHandler webviewKeyHandler, Context context);

	void updateAppVersion(ResponseHandler responseHandler);

	void getHealthChartConfig(ResponseHandler responseHandler);
}

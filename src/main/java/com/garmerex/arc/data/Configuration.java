package com.garmerex.arc.data;

import com.garmerex.arc.model.models.Model;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * This is the main configuration class.
 */
@Data
@ToString
public class Configuration implements Serializable {

	/**
	 * Every section starts non-null with all flags false, so an absent section means every feature
	 * is off.
	 */
	@Tag(1)
	protected Covid covid = new Covid();

	@Tag(2)
	protected Drive drives = new Drive();

	@Tag(3)
	protected Sickle sickleCell = new Sickle();

	@Tag(4)
	protected Charts charts = new Charts();

	/**
	 * COVID-19 display flags. Tags 10 to 13 must stay fixed so stored data keeps matching its
	 * fields.
	 */
	@Getter
	@Setter
	@ToString
	@EqualsAndHashCode(callSuper = false)
	public static class Covid extends Model {

		// sets whether or not a COVID-19 link is shown in the profile view
		@Tag(10)
		protected boolean showLinkOnProfile = false;

		// sets whether or not to show COVID-19 test results in the donor history
		@Tag(11)
		protected boolean showResultOnDonorHistory = false;

		// sets whether or not to show COVID-19 test results in the donor history and donor card
		@Tag(12)
		protected boolean showResultOnDonorHistoryAndDonorCard = false;

		// sets whether or not to show COVID-19 test results in the donor history overview
		@Tag(13)
		protected boolean showResultOnDonorHistoryOverview = false;

	}

	/**
	 * Drive list options. Full drives are shown unless the flag is set.
	 */
	@Getter
	@Setter
	@ToString
	@EqualsAndHashCode(callSuper = false)
	public static class Drive extends Model {

		// sets whether or not to hide full drives
		@Tag(10)
		protected boolean hideFullDrives = false;

	}

	/**
	 * Sickle cell trait display flags. These mirror the Covid result flags without the profile
	 * link.
	 */
	@Getter
	@Setter
	@ToString
	@EqualsAndHashCode(callSuper = false)
	public static class Sickle extends Model {

		// sets whether or not to show sickle cell trait test results in the donor history
		@Tag(10)
		protected boolean showResultOnDonorHistory = false;

		// sets whether or not to show sickle cell trait test results in the donor history and donor card
		@Tag(11)
		protected boolean showResultOnDonorHistoryAndDonorCard = false;

		// sets whether or not to show sickle cell trait test results in the donor history overview
		@Tag(12)
		protected boolean showResultOnDonorHistoryOverview = false;

	}

	/**
	 * Charts flags. The tab and its data are switched separately.
	 */
	@Getter
	@Setter
	@ToString
	@EqualsAndHashCode(callSuper = false)
	public static class Charts extends Model {

		// sets whether or not to show a charts tab
		@Tag(10)
		protected boolean showChartsTab = false;

		// sets whether or not to show chart data
		@Tag(11)
		protected boolean showChartData = false;
	}
}

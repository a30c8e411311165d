/*
 * Scrollable screen that explains a permission. It inflates a fixed layout and fills its title,
 * two body texts, image and help text from XML attributes. Each of these can be replaced later
 * through its setter. Fill-viewport mode stretches the content to at least the visible height.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.garmerex.arc.blood.R;

public class PermissionView extends NestedScrollView {

	private TextView title;
	private TextView firstBody;
	private TextView secondBody;
	private ImageView imageView;
	private TextView help;

	public PermissionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PermissionView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		init(context, attrs);
	}

	/**
	 * initialise the view
	 * @param context
	 * @param attrs
	 */
	private void init(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PermissionView, 0, 0);

		// The styleable indices are read as plain numbers, so they must match the attribute order
		// in that array. A missing string attribute yields null, which leaves its text view empty.
		final String title = ta.getString(4);
		final String firstBody =  ta.getString(0);
		final String secondBody = ta.getString(3);
		final String help = ta.getString(1);
		// -1 is returned when no image attribute is given.
		final int image = ta.getResourceId(2, -1);

		// All values are copied into locals first, so the typed array can be recycled before the
		// layout is inflated.
		ta.recycle();
		inflate(context, R.layout.permission_view, this);

		this.title = (TextView) findViewById(R.id.permission_titlte);
		this.firstBody = (TextView) findViewById(R.id.permission_first_body);
		this.secondBody = (TextView) findViewById(R.id.permission_second_body);
		imageView = (ImageView) findViewById(R.id.permission_image);
		this.help = (TextView) findViewById(R.id.permission_help_text);

		this.title.setText(title);
		this.firstBody.setText(firstBody);
		this.secondBody.setText(secondBody);
		imageView.setImageResource(image);
		this.help.setText(help);
		// When the content is shorter than the screen, the child is stretched to fill the
		// viewport, so the layout can spread its items over the full height.
		this.setFillViewport(true);

	}


	/**
	 * sets the 'title' text
	 * @param text
	 */
	public void setTitleText(String text){
		this.title.setText(text);
	}

	/**
	 * sets the first body text
	 * @param text
	 */
	public void setFirstBodyText(String text) {
		this.firstBody.setText(text);
	}

	/**
	 * sets the second body text
	 * @param text
	 */
	public void setSecondBodyText(String text) {
		this.secondBody.setText(text);
	}

	/**
	 * sets the help section text
	 * @param text
	 */
	public void setHelpBodyText(String text) {
		this.help.setText(text);
	}

	/**
	 * sets the image view
	 * @param image
	 */
	public void setImageView(int image) {
		// Expects a drawable resource id.
		this.imageView.setImageResource(image);
	}
}

// Stand-in for the content framework's diagnostics screen: a plain screen showing the diagnostics
// log that DeveloperHelper.diagnostics() writes.
package com.garmerex.storm.content.developer.lib.diagnostics;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garmerex.storm.content.developer.lib.helper.DeveloperHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DiagnosticsActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("Diagnostics");

		String log = "";
		File file = DeveloperHelper.getDiagnosticsFile();
		if (file != null && file.isFile())
		{
			try
			{
				log = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			}
			catch (IOException e)
			{
				log = e.toString();
			}
		}

		TextView text = new TextView(this);
		int padding = (int)(16 * getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding, padding, padding);
		text.setText(log.isEmpty() ? "No diagnostics recorded." : log);
		text.setTextIsSelectable(true);

		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}
}

/*
 * Lazily creates one shared FrameManager that loads a frame list from a cached JSON resource and
 * keeps it sorted by each frame's order value. getFrames returns null until loadFrames has parsed
 * a list.
 */
package com.garmerex.arc.lib.manager;

import android.net.Uri;

import com.garmerex.arc.data.Frame;
import com.garmerex.storm.UiSettings;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FrameManager
{
    private static FrameManager instance;
    private static final String FRAMES_SOURCE = "cache://data/frames.json";

    private List<Frame> frames;

    public List<Frame> getFrames()
    {
        return frames;
    }

    /**
     * Checks once without the lock and again inside it, so racing first calls create only one
     * instance.
     */
    public static FrameManager getInstance()
    {
        if (instance == null)
        {
            synchronized (FrameManager.class)
            {
                if (instance == null)
                {
                    instance = new FrameManager();
                }
            }
        }

        return instance;
    }

    /**
     * If the stream cannot be opened, the previous list, possibly null, is kept and sorted again.
     */
    public void loadFrames()
    {
        InputStream inputStream = UiSettings.getInstance().getFileFactory().loadFromUri(Uri.parse(FRAMES_SOURCE));
        if (inputStream != null)
        {
            frames = (List<Frame>) UiSettings.getInstance().getViewBuilder().build(inputStream, new TypeToken<ArrayList<Frame>>()
            {
            }.getType());
        }
        if (frames != null)
        {
            // Sorts ascending, so orders 3, 1, 2 become 1, 2, 3. Integer.compare avoids the
            // overflow that subtracting orders could cause.
            Collections.sort(frames, new Comparator<Frame>()
            {
                @Override
                public int compare(final Frame o1, final Frame o2)
                {
                    return Integer.compare(o1.getOrder(), o2.getOrder());
                }
            });
        }
    }
}

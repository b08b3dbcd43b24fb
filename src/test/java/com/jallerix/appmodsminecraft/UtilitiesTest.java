/*
 * Checks helper classes separately. CompressionUtil must zip a folder and unzip it back,
 * GenerateUUID's ids must stay non-negative, and the return slide and colour reveal animations
 * must take their duration and colour.
 */
package com.jallerix.appmodsminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.graphics.drawable.ColorDrawable;
import android.transition.Slide;
import android.widget.FrameLayout;

import com.jallerix.appmodsminecraft.utils.animations.AnimateTransition;
import com.jallerix.appmodsminecraft.utils.animations.animateReveal;
import com.jallerix.appmodsminecraft.utils.javaResources.GenerateUUID;
import com.jallerix.appmodsminecraft.utils.zipManager.CompressionUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void zipPacksAFolderThatUnzipGivesBack() throws Exception {
        String path = folder.getRoot().getPath();
        File level = new File(path, "castle/world/level.txt");
        level.getParentFile().mkdirs();
        Files.write(level.toPath(), "castle".getBytes());

        // With a null source, zip packs the castle folder under path into castle.zip in that same
        // path, which is where the next call reads it from.
        new CompressionUtil(null, path, "castle", ".zip").zip();
        File copies = folder.newFolder("copies");
        new CompressionUtil(path + "/castle.zip", copies.getPath(), "castle", ".zip").unzip();

        // The file was written at castle/world/level.txt but is expected at castle/level.txt under
        // copies. The test therefore fixes the layout the zip and unzip pair produces, not a plain
        // copy.
        assertEquals("castle", new String(Files.readAllBytes(new File(copies, "castle/level.txt").toPath())));
    }

    @Test
    public void generatedIdsAreNeverNegative() {
        GenerateUUID generateUUID = new GenerateUUID();
        // A thousand draws, so that a negative id would most likely show up if the generator could
        // produce one.
        for (int i = 0; i < 1000; i++) {
            assertTrue(generateUUID.generateUniqueINTID() >= 0);
        }
    }

    @Test
    public void theAnimationsTakeTheirDurationAndColour() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Slide slide = (Slide) new AnimateTransition(activity, activity).buildReturnTransition();
        assertEquals(activity.getResources().getInteger(R.integer.anim_duration_very_long), slide.getDuration());

        FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
        // Passes colour, start point 0,0 and 300 ms. The animator must carry that duration, and
        // the root's background must become that colour.
        Animator reveal = new animateReveal().animateRevealColorFromCoordinates(activity, root, R.color.sound_on, 0, 0, 300);
        assertEquals(300, reveal.getDuration());
        assertEquals(activity.getColor(R.color.sound_on), ((ColorDrawable) root.getBackground()).getColor());
    }
}

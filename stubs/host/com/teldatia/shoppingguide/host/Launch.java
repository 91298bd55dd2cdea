package com.teldatia.shoppingguide.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teldatia.shoppingguide.Waits;
import com.teldatia.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The start (README: mvn -q test -Dtest=Launch). Robolectric is the app's host here: it starts the
 * ShopServer stand-in, builds IndexActivity against it, lets the loads finish and draws the
 * window to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        MockWebServer server = ShopServer.start();
        View window = Robolectric.setupActivity(IndexActivity.class).getWindow().getDecorView();
        Waits.settle();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png.getAbsolutePath());
        server.shutdown();
    }
}

/*
 * Drives the Quran screens through Robolectric the way a user would: the index activity lists
 * surahs or juz and starts the reader with an intent, and the reader lists verses, downloads each
 * verse's audio into a folder under Downloads and plays the files one after another. Shadow media
 * players are captured through a create listener so that each verse's player can be checked in
 * order. The tests share the audio folder, the main looper and the "quran.audio.base.url" system
 * property. The cut-off test changes that property and always restores it in a finally block.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenrotor.calendar.prayertimings.sehroiftartimings.AppHost.row;
import static com.fenrotor.calendar.prayertimings.sehroiftartimings.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.quraalActivities.QuraanSurahActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.quraalActivities.QuranReadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Quran index and reader, started and tapped as a user does; verse audio comes from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QuranTest {

    @Test
    public void indexListsSurahsAndJuzAndARowOpensTheReader() {
        // setup() runs create, start and resume, so the adapter is already filled when the list is
        // read.
        QuraanSurahActivity index = Robolectric.buildActivity(QuraanSurahActivity.class).setup().get();
        Resources res = index.getResources();
        RecyclerView list = index.findViewById(R.id.rv_recycler);
        String[] surahs = res.getStringArray(R.array.surahNamesArabic);
        // The index opens on the surah view, with one row for each of the 114 surahs.
        assertEquals(114, list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals(surahs[1], text(row, R.id.tv_surah_name_arabic));
        assertEquals(res.getStringArray(R.array.surah_namesEng)[1], text(row, R.id.tv_surah_name_eng));
        row.performClick();
        // Row position 1 must open surah id 2, because ids are one-based, with view type 0 and
        // that surah's Arabic name as the title.
        assertReader(shadowOf(index).getNextStartedActivity(), 2, 0, surahs[1]);

        // Tapping the juz tab swaps the same RecyclerView's adapter to 30 rows, so the same list
        // reference is read again below.
        index.findViewById(R.id.tv_juzz).performClick();
        String[] juz = res.getStringArray(R.array.urdu_juz);
        assertEquals(30, list.getAdapter().getItemCount());
        row = row(list, 2);
        assertEquals(juz[2], text(row, R.id.tv_surah_name_arabic));
        // The English line is built as "Juzz " plus the JuzNums entry at the same position.
        assertEquals("Juzz " + res.getStringArray(R.array.JuzNums)[2], text(row, R.id.tv_surah_name_eng));
        row.performClick();
        // Juz position 2 opens id 3 with view type 1, which is how the reader tells a juz from a
        // surah.
        assertReader(shadowOf(index).getNextStartedActivity(), 3, 1, juz[2]);
    }

    @Test
    public void readerShowsVersesDownloadsAndPlaysThemInOrderAndPlaysATappedVerse() throws Exception {
        // The test calls AppHost.serve before the reader opens, because opening the reader and
        // playing need an HTTP answer for each verse file.
        AppHost.serve();
        File folder = emptyAudioFolder();
        // Every media source reports a 1000 ms duration, so idling the looper for 1000 ms below
        // lets each verse finish and starts the next one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer the app creates is recorded in creation order, so players.get(n) is the
        // player for the (n+1)th played verse.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<QuranReadingActivity> screen = openFatiha();
        QuranReadingActivity reader = screen.get();
        RecyclerView verses = reader.findViewById(R.id.rv_recycler);
        assertEquals(7, verses.getAdapter().getItemCount());
        View first = row(verses, 0);
        String arabic = text(first, R.id.tv_arabic);
        String english = text(first, R.id.tv_english);
        String urdu = text(first, R.id.tv_urdu);
        assertFalse(arabic.isEmpty() || english.isEmpty() || urdu.isEmpty());
        assertTrue(!arabic.equals(english) && !english.equals(urdu));

        reader.findViewById(R.id.iv_play).performClick();
        // Playback starts only after the first download finishes in the background, so the looper
        // is idled until a player exists.
        assertTrue(AppHost.idleUntil(() -> !players.isEmpty()));
        // Verses 1 to 7 are checked in turn: the downloaded file, the player count, its data
        // source, its STARTED state and the highlighted row, and then the clock moves on by one
        // verse length.
        for (int verse = 1; verse <= 7; verse++) {
            File audio = new File(folder, verse + ".mp3");
            // Files.mismatch returns -1 only when both files are byte for byte equal, so the saved
            // file must match the server's copy exactly.
            assertEquals(-1, Files.mismatch(audio.toPath(), new File("stubs/server/audio/" + verse + ".mp3").toPath()));
            assertEquals(verse, players.size());
            assertEquals(DataSource.toDataSource(audio.toString()), players.get(verse - 1).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(verse - 1).getState());
            // Only the verse being played has the coloured card background.
            assertEquals(R.drawable.book_colored_bg, background(verses, verse - 1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals(7, players.size());

        // Once the seventh verse ends, the first row is back to the white background, which shows
        // that highlights are cleared as playback moves on.
        assertEquals(R.drawable.book_white_bg, background(verses, 0));

        row(verses, 2).performClick();
        // Tapping row 2 creates an eighth player for the already downloaded 3.mp3 rather than
        // continuing the earlier sequence.
        assertEquals(8, players.size());
        assertEquals(DataSource.toDataSource(new File(folder, "3.mp3").toString()), players.get(7).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(7).getState());
        assertEquals(R.drawable.book_colored_bg, background(verses, 2));

        // Ended another way than back (say, on rotation), the screen still releases the player.
        screen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(7).getState());
    }

    @Test
    public void aDownloadCutOffPartwayLeavesNoFileBehind() throws Exception {
        File folder = emptyAudioFolder();
        // The current value is saved so that the finally block can put back the audio base URL
        // that other tests rely on.
        String base = System.getProperty("quran.audio.base.url");
        try (ServerSocket server = cutOffServer()) {
            // The reader takes its audio base from this property, so pointing it at the local
            // socket sends the download to the cut-off server.
            System.setProperty("quran.audio.base.url", "http://127.0.0.1:" + server.getLocalPort() + "/audio/");
            QuranReadingActivity reader = openFatiha().get();
            reader.findViewById(R.id.iv_play).performClick();
            // The progress dialog closing marks the download's end after the connection drops
            // partway through the chunk.
            assertTrue(AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
            // A partial file must be removed rather than left behind, because a later play would
            // find 1.mp3 and skip the download.
            assertFalse(new File(folder, "1.mp3").exists());
        } finally {
            // clearProperty is needed when nothing was set before, since setProperty cannot take a
            // null value.
            if (base == null) System.clearProperty("quran.audio.base.url");
            else System.setProperty("quran.audio.base.url", base);
        }
    }

    private static File emptyAudioFolder() {
        // READ_MEDIA_AUDIO is granted so that the app can use the Downloads folder without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // The folder is Downloads/<app_name>, the same place the app stores verse audio, so the
        // checks read the files the app wrote.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        File[] old = folder.listFiles();
        // listFiles returns null when the folder does not exist yet, which the loop treats as
        // nothing to delete.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        return folder;
    }

    private static ActivityController<QuranReadingActivity> openFatiha() {
        // These extras match what the index sends for the first surah: id 1, view type 0 for a
        // surah, and its Arabic title.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuranReadingActivity.class)
                .putExtra("typeofid", 1).putExtra("typeofView", 0).putExtra("surahNameArabic", "الفاتحة");
        return Robolectric.buildActivity(QuranReadingActivity.class, open).setup();
    }

    /** Answers every request with the first 1000 bytes of a longer body, then the network drops. */
    private static ServerSocket cutOffServer() throws IOException {
        // Port 0 lets the OS pick a free loopback port, which is read back with getLocalPort when
        // the URL is built.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread answer = new Thread(() -> {
            while (true) {
                try (Socket client = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    // The request headers are read up to the blank line that ends them, so the
                    // reply comes only after the client has sent its request.
                    for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
                    }
                    // The chunk header promises 0x7d0, or 2000, bytes, but only 1000 bytes follow
                    // and the socket closes when the try block ends, so the client sees a body cut
                    // off mid-chunk.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n7d0\r\n".getBytes());
                    client.getOutputStream().write(new byte[1000]);
                } catch (IOException closed) {
                    // accept throws once the test closes the ServerSocket, and that ends the
                    // thread.
                    return;
                }
            }
        });
        // As a daemon, the thread cannot keep the JVM alive if the socket is never closed.
        answer.setDaemon(true);
        answer.start();
        return server;
    }

    private static void assertReader(Intent intent, int id, int view, String title) {
        assertEquals(QuranReadingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("typeofid", 0));
        // The defaults 0 and -1 differ from the expected values, so a missing extra fails instead
        // of passing by chance.
        assertEquals(view, intent.getIntExtra("typeofView", -1));
        assertEquals(title, intent.getStringExtra("surahNameArabic"));
    }

    private static int background(RecyclerView verses, int position) {
        // The background's source drawable resource id is read from the shadow, which is how
        // highlighted and plain rows are told apart.
        return shadowOf(row(verses, position).findViewById(R.id.rel_card_bg).getBackground()).getCreatedFromResId();
    }
}

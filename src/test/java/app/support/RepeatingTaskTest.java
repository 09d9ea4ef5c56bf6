package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class RepeatingTaskTest {

    @Test
    public void ticksRepeatedlyAndStopsWithOneShutdownCall() throws Exception {
        final CountDownLatch ticks = new CountDownLatch(3);
        final CountDownLatch shutdown = new CountDownLatch(1);
        final AtomicInteger tickCount = new AtomicInteger();
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        RepeatingTask task = new RepeatingTask(executor, new RepeatingTask.TickListener() {
            @Override public void onShutdown() { shutdown.countDown(); }
            @Override public void onTick() {
                tickCount.incrementAndGet();
                ticks.countDown();
                // a failing tick does not end the schedule
                throw new IllegalStateException("tick");
            }
        }, 5);

        task.start();
        assertTrue(task.isStarted());
        assertTrue(ticks.await(5, TimeUnit.SECONDS));

        task.stop();
        assertFalse(task.isStarted());
        assertTrue(shutdown.await(5, TimeUnit.SECONDS));
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        int afterStop = tickCount.get();
        Thread.sleep(30);
        assertEquals(afterStop, tickCount.get());
    }

    @Test
    public void cacheCleanerEmptiesItsFolderButKeepsIt() throws Exception {
        File root = Files.createTempDirectory("trash").toFile();
        File sub = new File(root, "old-session");
        assertTrue(sub.mkdir());
        Files.write(new File(sub, "payload").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(root, "metadata").toPath(), new byte[]{4});

        CacheCleaner cleaner = new CacheCleaner(root, Executors.newSingleThreadScheduledExecutor());
        cleaner.onTick();

        assertTrue(root.isDirectory());
        assertEquals(0, root.listFiles().length);
    }

    @Test
    public void cacheCleanerEmptiesAFolderOfManySubfolders() throws Exception {
        File root = Files.createTempDirectory("trash").toFile();
        for (int i = 0; i < 120; i++) {
            File sub = new File(root, "session-" + i);
            assertTrue(sub.mkdir());
            Files.write(new File(sub, "payload").toPath(), new byte[]{1});
        }

        CacheCleaner cleaner = new CacheCleaner(root, Executors.newSingleThreadScheduledExecutor());
        for (int i = 0; i < 3; i++) {
            cleaner.onTick();
        }

        assertEquals(0, root.listFiles().length);
    }

    @Test
    public void cacheCleanerStopsAfterSixFailedPassesInARow() throws Exception {
        File root = new File(Files.createTempDirectory("trash").toFile(), "missing");
        CacheCleaner cleaner = new CacheCleaner(root, Executors.newSingleThreadScheduledExecutor());
        cleaner.start();
        for (int i = 0; i < 5; i++) {
            cleaner.onTick();
        }
        assertTrue(cleaner.isRunning());
        cleaner.onTick();
        assertFalse(cleaner.isRunning());
    }
}

/*
 * Holds process-wide HTTP clients and thread pools that the task classes fetch through static
 * getters. Device capacity is measured once at class load. A device with at most four cores and a
 * heap ceiling under 256 MB counts as low-end, which shrinks pools and queues and makes a full
 * pool drop work instead of running it on the caller. Everything is built in static initializers
 * and kept for the life of the process, and shutdownAll stops the pools without recreating them.
 */
package com.talraria.melretor.service.tasks;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutorManager {

    /**
     * Base timeout in seconds; the resource client doubles it to 80 seconds for reads and writes.
     */
    public static final Integer timeoutSeconds = 40;

    public static final int availableCores = Runtime.getRuntime().availableProcessors();
    public static final boolean isLowMemoryDevice = isLowMemory();
    /**
     * Both conditions are needed: an 8-core device with a 200 MB heap is low-memory but not
     * low-end.
     */
    public static final boolean isLowEndDevice = availableCores <= 4 && isLowMemoryDevice;

    public static final OkHttpClient httpClient;
    public static final OkHttpClient httpClientLoadResource;
    public static final ExecutorService insertMessageExecutor;
    public static final ExecutorService sendMessageExecutor;
    public static final ExecutorService sporadicExecutor;
    public static final ExecutorService generalExecutor;

    // Thread pool sizes are smaller on low-end devices
    public static final int sporadicMaxThreads = isLowEndDevice ? 3 : 8;
    /**
     * These sizes depend on isLowEndDevice and are read by the static block below; static
     * initializers run in source order, so they must stay declared before that block.
     */
    public static final int generalMaxThreads = isLowEndDevice ? 4 : 12;
    public static final int sporadicQueueCapacity = isLowEndDevice ? 20 : 30;
    /**
     * On a device that is not low-end, this gives the sporadic pool 8 threads and 30 queue slots,
     * and the general pool 12 threads and 70 slots.
     */
    public static final int generalQueueCapacity = isLowEndDevice ? 25 : 70;

    public static boolean isLowMemory() {
        // 256 * 1024 * 1024 is 268,435,456 bytes, within int range; maxMemory is the heap ceiling,
        // not the physical RAM.
        return Runtime.getRuntime().maxMemory() < 256 * 1024 * 1024; // < 256MB = low memory
    }

    public static String getDeviceInfo() {
        Runtime rt = Runtime.getRuntime();
        long freeMemory = rt.freeMemory();
        long totalMemory = rt.totalMemory();
        long maxMemory = rt.maxMemory();
        // Used heap divided by the heap ceiling: with 100 MB total, 40 MB free and 256 MB max,
        // this is 60/256 and prints as 23.44%.
        float memoryUsage = (float) (totalMemory - freeMemory) / maxMemory;

        return String.format("Cores: %d, MaxHeap: %dMB, freeMemory: %dMB, totalMemory: %dMB, memoryUsage: %.2f%%",
                availableCores,
                maxMemory / (1024 * 1024),
                freeMemory / (1024 * 1024),
                totalMemory / (1024 * 1024),
                memoryUsage * 100);
    }

    /**
     * With zero core threads, the sporadic pool releases every thread after 60 idle seconds.
     */
    private static final int sporadicCoreThreads = 0;
    private static final int generalCoreThreads = 2;

    static {
        // Client for API calls; it keeps up to 3 idle connections on low-memory devices and 6
        // otherwise, each for 2 minutes.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(isLowMemoryDevice ? 3 : 6, 2, TimeUnit.MINUTES))
                .build();


        // A separate client with doubled read and write timeouts and one idle connection kept for
        // 3 minutes, pooled apart from the API client.
        httpClientLoadResource = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds * 2, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds * 2, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(1, 3, TimeUnit.MINUTES))
                .build();


        // A single-thread executor runs its tasks one by one in submission order, behind an
        // unbounded queue.
        insertMessageExecutor = Executors.newSingleThreadExecutor();

        sendMessageExecutor = Executors.newSingleThreadExecutor();


        // A ThreadPoolExecutor adds threads beyond the core count only once the queue is full.
        // With zero core threads, sporadic work runs on one thread until 30 tasks (20 on low-end
        // devices) are waiting. Past the maximum, DiscardPolicy silently drops the task and
        // CallerRunsPolicy runs it on the submitting thread.
        sporadicExecutor = new ThreadPoolExecutor(
                sporadicCoreThreads,
                sporadicMaxThreads,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(sporadicQueueCapacity),
                isLowEndDevice ? new ThreadPoolExecutor.DiscardPolicy() :
                        new ThreadPoolExecutor.CallerRunsPolicy()
        );

        // Keeps two threads alive even when idle; extra threads up to the maximum time out after
        // 45 idle seconds.
        generalExecutor = new ThreadPoolExecutor(
                generalCoreThreads,
                generalMaxThreads,
                45L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(generalQueueCapacity),
                isLowEndDevice ? new ThreadPoolExecutor.DiscardPolicy() :
                        new ThreadPoolExecutor.CallerRunsPolicy()
        );
    }

    public static OkHttpClient getHTTPClient() {
        return httpClient;
    }

    public static OkHttpClient getHTTPClientLoadResource() {
        return httpClientLoadResource;
    }

    public static ExecutorService getInsertMessageExecutor() {
        return insertMessageExecutor;
    }

    public static ExecutorService getSendMessageExecutor() {
        return sendMessageExecutor;
    }

    public static ExecutorService getSporadicExecutor() {
        return sporadicExecutor;
    }

    public static ExecutorService getGeneralExecutor() {
        return generalExecutor;
    }

    /**
     * The executors are static finals, so after this call they cannot take new work for the rest
     * of the process.
     */
    public static void shutdownAll() {
        // All four pools are told to stop first so they drain in parallel during the waits below.
        insertMessageExecutor.shutdown();
        sendMessageExecutor.shutdown();
        generalExecutor.shutdown();
        sporadicExecutor.shutdown();
        try {
            // Each pool gets 3 seconds, then is interrupted and given 1 more, so this can block
            // for up to 16 seconds in total.
            if (!insertMessageExecutor.awaitTermination(3, TimeUnit.SECONDS)) {
                insertMessageExecutor.shutdownNow();
                insertMessageExecutor.awaitTermination(1, TimeUnit.SECONDS);
            }
            if (!sendMessageExecutor.awaitTermination(3, TimeUnit.SECONDS)) {
                sendMessageExecutor.shutdownNow();
                sendMessageExecutor.awaitTermination(1, TimeUnit.SECONDS);
            }
            if (!generalExecutor.awaitTermination(3, TimeUnit.SECONDS)) {
                generalExecutor.shutdownNow();
                generalExecutor.awaitTermination(1, TimeUnit.SECONDS);
            }
            if (!sporadicExecutor.awaitTermination(3, TimeUnit.SECONDS)) {
                sporadicExecutor.shutdownNow();
                sporadicExecutor.awaitTermination(1, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller and forces every pool down without
            // waiting further.
            Thread.currentThread().interrupt();
            insertMessageExecutor.shutdownNow();
            sendMessageExecutor.shutdownNow();
            generalExecutor.shutdownNow();
            sporadicExecutor.shutdownNow();
        }
    }
}

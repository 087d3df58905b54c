/*
 * Measures wall-clock durations in milliseconds for string keys. start stamps a begin time, and
 * end stamps a finish time and returns the elapsed span. Both stamps stay in their maps for later
 * queries or printing, and a shared default instance exists alongside freely created ones.
 */
package com.jalbevio.commons.util;

import com.badlogic.gdx.utils.ObjectMap;

public class ProcessingTimeRecorder {
    private ObjectMap<String, Long> startTimes;
    private ObjectMap<String, Long> endTimes;

    private static final ProcessingTimeRecorder defaultInstance = new ProcessingTimeRecorder();

    public static ProcessingTimeRecorder getDefault() {
        return defaultInstance;
    }

    public ProcessingTimeRecorder() {
        startTimes = new ObjectMap<String, Long>();
        endTimes = new ObjectMap<String, Long>();
    }

    /**
     * Returns 0 when the key was never started; otherwise a start at 1000 and an end at 1250, for
     * example, give 250. The end stamp is stored either way.
     */
    public long end(String key) {
        long endTime = System.currentTimeMillis();
        long startTime = getStartTime(key);
        endTimes.put(key, endTime);
        return (startTime > 0 ? endTime - startTime : 0);
    }

    public long getEndTime(String key) {
        Long endTime = endTimes.get(key);
        return endTime != null ? endTime : 0;
    }

    public long getProcessDuration(String key) {
        long startTime = getStartTime(key);
        return startTime > 0 ? getEndTime(key) - startTime : 0;
    }

    public long getStartTime(String key) {
        Long startTime = startTimes.get(key);
        return startTime != null ? startTime : 0;
    }

    /**
     * Walks only startTimes, so a key that was ended but never started is not printed; a key that
     * was not ended prints only its start.
     */
    public void printProcessDurations() {
        ObjectMap.Entries<String, Long> entries = startTimes.entries();
        while(entries.hasNext()) {
            ObjectMap.Entry<String, Long> entry = entries.next();
            String key = entry.key;
            long startTime = entry.value;
            long endTime = getEndTime(key);
            if(endTime > 0) {
                System.out.println(String.format("%s: %d (start: %d, end: %d)", key, endTime - startTime, startTime, endTime));
            } else {
                System.out.println(String.format("%s: started at: %d", key, startTime));
            }
        }
    }

    /**
     * Calling start again for a key overwrites its earlier start time.
     */
    public void start(String key) {
        startTimes.put(key, System.currentTimeMillis());
    }
}

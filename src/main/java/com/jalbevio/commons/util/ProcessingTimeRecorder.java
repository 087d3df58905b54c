package com.jalbevio.commons.util;

import com.badlogic.gdx.utils.a0;

public class ProcessingTimeRecorder {
    private a0<String, Long> startTimes;
    private a0<String, Long> endTimes;

    private static final ProcessingTimeRecorder defaultInstance = new ProcessingTimeRecorder();

    public static ProcessingTimeRecorder getDefault() {
        return defaultInstance;
    }

    public ProcessingTimeRecorder() {
        startTimes = new a0<String, Long>();
        endTimes = new a0<String, Long>();
    }

    /**
     * Returns the elapsed milliseconds, or 0 when start was never called for the key; the end time
     * is stored either way.
     */
    public long end(String key) {
        long endTime = System.currentTimeMillis();
        long startTime = getStartTime(key);
        endTimes.b(key, endTime);
        return (startTime > 0 ? endTime - startTime : 0);
    }

    public long getEndTime(String key) {
        Long endTime = endTimes.b(key);
        return endTime != null ? endTime : 0;
    }

    public long getProcessDuration(String key) {
        long startTime = getStartTime(key);
        // Without a recorded end the result is negative (0 minus start), since only the start is
        // checked.
        return startTime > 0 ? getEndTime(key) - startTime : 0;
    }

    public long getStartTime(String key) {
        Long startTime = startTimes.b(key);
        return startTime != null ? startTime : 0;
    }

    public void printProcessDurations() {
        // Walks only keys that were started; a key that only ended is never printed.
        a0.a_2 entries = startTimes.a();
        entries.iterator_2();
        while(entries.hasNext()) {
            a0.b_2 entry = (a0.b_2) entries.next();
            String key = (String) entry.a;
            long startTime = (Long) entry.b;
            long endTime = getEndTime(key);
            long temp = endTime - startTime;
            // An end of 0 means not yet ended, so only the start is printed.
            if(endTime > 0) {
                System.out.println(String.format("%s: %d (start: %d, end: %d)", key.toString(), temp, startTime, endTime));
            } else {
                System.out.println(String.format("%s: started at: %d", key.toString(), startTime));
            }
        }
    }

    public void start(String key) {
        startTimes.b(key, System.currentTimeMillis());
    }
}

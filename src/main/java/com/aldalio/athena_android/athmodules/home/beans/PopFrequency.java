/*
 * Holds two long counters and a course name as plain mutable state with no logic of its own; any
 * counting, comparing or resetting is done by whoever reads and writes it.
 */
package com.aldalio.athena_android.athmodules.home.beans;

/** How often the today-course bubble was shown (HomeActivity, kept in SPUtils). */
public class PopFrequency {
    /**
     * Both counters start at 0 and courseName at null until set.
     */
    private long todayCourseCount;
    private long openCourseCount;
    private String courseName;

    public long getTodayCourseCount() {
        return todayCourseCount;
    }

    public void setTodayCourseCount(long todayCourseCount) {
        this.todayCourseCount = todayCourseCount;
    }

    public long getOpenCourseCount() {
        return openCourseCount;
    }

    public void setOpenCourseCount(long openCourseCount) {
        this.openCourseCount = openCourseCount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}

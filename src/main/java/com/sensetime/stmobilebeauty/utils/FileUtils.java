package com.sensetime.stmobilebeauty.utils;

/**
 * Names of the beauty SDK's model files in the app's assets.
 */
public class FileUtils {

    private static final String ACTION_MODEL = "M_SenseME_Action.model";

    private FileUtils() {
    }

    /**
     * The face tracking (human action) model.
     */
    public static String getActionModelName() {
        return ACTION_MODEL;
    }
}

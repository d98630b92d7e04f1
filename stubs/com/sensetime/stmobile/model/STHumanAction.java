// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile): a plain replacement; the native library is absent, so every handle fails to be created (-1) and no frame is processed.
package com.sensetime.stmobile.model;

public class STHumanAction {
}

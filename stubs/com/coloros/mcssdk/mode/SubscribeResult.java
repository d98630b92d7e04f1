// Stand-in for the OPPO push SDK (com.coloros.mcssdk): a plain replacement; push is not supported here, so registration reports failure.
package com.coloros.mcssdk.mode;

public class SubscribeResult {
}

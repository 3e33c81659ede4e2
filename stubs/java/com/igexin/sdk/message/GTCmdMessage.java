// Stand-in for the Getui push SDK's GTCmdMessage (the SDK is not served by any registry): the
// result of a command, which the app only logs.
package com.igexin.sdk.message;

public class GTCmdMessage {
}

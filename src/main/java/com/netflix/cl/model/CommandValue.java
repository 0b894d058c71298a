/*
 * The command a user action performs, written by name in event JSON.
 */
package com.netflix.cl.model;

public enum CommandValue {
    AcceptFriendRequestCommand,
    BlockPlayerCommand,
    CancelCommand,
    CloseCommand,
    DeclineFriendRequestCommand,
    GameInstallCommand,
    GameLaunchCommand,
    LearnMoreCommand,
    PlayGameCommand,
    RefreshCommand,
    RemoveFriendCommand,
    ReportPlayerCommand,
    ResumeGameCommand,
    SelectCommand,
    SendFriendRequestCommand,
    ShareCommand,
    UnblockPlayerCommand,
    ViewGameDetailsCommand
}

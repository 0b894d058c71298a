/*
 * The screens and controls an event happens on, written by name in event JSON.
 */
package com.netflix.cl.model;

/**
 * Names the views that Presented events report as their view and that Selected events report as
 * their view and parent view; each constant's name is the value logged, so renaming or respelling
 * one changes what the events carry.
 */
public enum AppView {
    acceptButton,
    agreeTrialTermsOfUse,
    backButton,
    boxArt,
    communityGuideline,
    continueButton,
    createPublicHandle,
    editPublicHandle,
    gameDetails,
    gameInstallButton,
    gameLaunchButton,
    gameProgressTransfer,
    gameSocialFindFriends,
    getStartedButton,
    help,
    keepGuestProgressButton,
    keepRegisteredMemberProgressButton,
    learnMoreButton,
    moveToProfileConfirmation,
    netflixGameMenu,
    nextButton,
    nmLanding,
    parentalControlsModal,
    playGameButton,
    playGameButtonMinimized,
    privacyPolicy,
    registration,
    reportPlayer,
    requestAutoGenHandleButton,
    resumeGameButton,
    resumeGameButtonMinimized,
    returningAccount,
    signInButton,
    submitButton
}

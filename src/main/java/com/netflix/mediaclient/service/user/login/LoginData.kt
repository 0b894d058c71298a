/*
 * The login data a default LoginParams carries; no caller reads anything from it.
 */
package com.netflix.mediaclient.service.user.login

class LoginData

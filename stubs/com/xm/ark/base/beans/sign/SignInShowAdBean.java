// Stand-in for the ad SDK's sign-in ad bean com.xm.ark.base.beans.sign.SignInShowAdBean (a type
// parsed by fastjson; no members are called).
package com.xm.ark.base.beans.sign;

public class SignInShowAdBean {
}

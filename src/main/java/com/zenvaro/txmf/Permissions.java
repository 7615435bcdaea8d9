package com.zenvaro.txmf;

/**
 * 权限的状态
 */

enum Permissions {
    //权限已通过
    GRANTED,
    //权限被拒绝
    DENIED,
    NOT_FOUND;

}

package com.calnodor.router.facade.utils;

public class DocUtils {
}

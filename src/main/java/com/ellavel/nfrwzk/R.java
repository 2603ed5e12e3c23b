package com.ellavel.nfrwzk;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
}

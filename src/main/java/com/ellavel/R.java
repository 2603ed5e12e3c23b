package com.ellavel;

public final class R {
}

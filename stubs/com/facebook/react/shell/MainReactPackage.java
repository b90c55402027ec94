// Stand-in for React Native's MainReactPackage: adds none of React Native's own modules.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}

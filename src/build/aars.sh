#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied: their classes go into target/classes (androidx.test's into
# target/test-classes), and aapt makes R for the app and every library with resources, and the APK Robolectric loads.
set -e
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=""
packages="magicx.ad:com.zm.module_hw"
for kind in aar test-aar; do
    out=$T/classes
    [ $kind = test-aar ] && out=$T/test-classes
    for aar in $T/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d $out
        done
        if [ $kind = aar ] && [ -d "$dir/res" ]; then
            # aapt v1 wants ids declared as items
            find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
            res="$res -S $dir/res"
            [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $res -J $T/generated-sources/r --custom-package com.yx.caihong --extra-packages "$packages" -F $T/resources.ap_

#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the support AARs onto the class paths, runs aapt
# for R (the app's and each library package's) and the resource apk, and writes Robolectric's test_config.
# Usage: aapt.sh <framework-res.apk>
set -e
T=target
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for f in $(cd $T/aars/main && find . -name '*.aar'); do
    d=$T/aar/main/$(dirname ${f#./} | tr / _); mkdir -p $d; unzip -qo $T/aars/main/$f -d $d
done
# Test-scope AARs that Robolectric brings (androidx.test monitor ...) go on the test class path only.
for f in $(cd $T/aars/test && find . -name '*.aar'); do
    [ -f $T/aars/main/$f ] || { d=$T/aar/test/$(dirname ${f#./} | tr / _); mkdir -p $d; unzip -qo $T/aars/test/$f -d $d; }
done
for k in main:classes test:test-classes; do
    for j in $(find $T/aar/${k%%:*} -name '*.jar' 2>/dev/null); do unzip -qo $j -d $T/${k#*:} -x 'META-INF/*'; done
done
S=''; P=''
for d in $T/aar/main/*; do
    [ -d $d/res ] && S="$S -S $d/res"
    P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" -S src/main/res $S \
    -A src/main/assets -J $T/generated-sources/r -F $T/app.ap_ --extra-packages ${P#:}
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=cn.fentevel.ble_boardcast_light\n' \
    $PWD/src/main/AndroidManifest.xml $PWD/$T/app.ap_ > $T/test-classes/com/android/tools/test_config.properties

#!/bin/bash
# Run by Maven: unpacks the AARs copied to target/aars and makes R and the resource apk with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/gen $t/aar
mkdir -p $t/aar $t/gen $t/classes $t/test-classes/com/android/tools
res=""; pkgs=""
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  out=$t/classes
  case $(basename $a) in androidx.test.*) out=$t/test-classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -J $t/gen -M src/main/AndroidManifest.xml \
  -S src/main/res $res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $t/res.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/res.apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=obd2.elm327.readcode.scan.clean.codes.car
END

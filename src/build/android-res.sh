#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  - unpacks each AAR that Maven resolved into target/aars: its classes.jar into target/classes,
#    so that the compile and test class paths hold the library code;
#  - links the app's resources with Debian's aapt, together with the res of the libraries whose
#    code reads its own R, and writes every R (the app's, com.lorsatec.ipcamapi's and the
#    libraries') with the same final ids to target/generated-sources/r;
#  - writes the resource package and com/android/tools/test_config.properties that Robolectric loads;
#  - builds the native stand-in libAudioGainCtrl for this machine (see its block at the end).
set -euo pipefail
target=$1
framework=$2
main=$(dirname "$target")/src/main
aar=$target/aar
mkdir -p "$aar" "$target/classes" "$target/generated-sources/r"

# aapt cannot read these libraries' res (AppCompat parents, material's macro tags); their code
# reads no R that the app's jobs reach. appcompat's res are linked: AppAuth's activities need them.
skip_res=" easypermissions material "

res_args=()
packages=com.lorsatec.ipcamapi
for f in "$target"/aars/*.aar; do
  name=$(basename "$f" .aar)
  lib=${name%-*}
  rm -rf "${aar:?}/$name"
  unzip -q -o "$f" -d "$aar/$name" classes.jar AndroidManifest.xml R.txt 'res/*' 2>/dev/null || true
  [ -f "$aar/$name/classes.jar" ] && unzip -qq -o "$aar/$name/classes.jar" -d "$target/classes"
  if [ -s "$aar/$name/R.txt" ] && [[ $skip_res != *" $lib "* ]]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/$name/AndroidManifest.xml")
    if [ -d "$aar/$name/res" ]; then
      # aapt 10 knows <item type="id"> but not the <id> tag, nor constraintlayout's second
      # definition of the framework's translation attributes, nor android:lStar (API 31)
      find "$aar/$name/res" -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' \
        -e '/<attr name="android:lStar"\/>/d' \
        -e 's|<attr format="dimension" name="android:translation|<attr name="android:translation|g' {} +
      res_args+=(-S "$aar/$name/res")
    fi
  fi
done

assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -F "$target/resources.ap_" -J "$target/generated-sources/r" \
  --custom-package com.torriza.sighthd --extra-packages "$packages"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.torriza.sighthd
PROPS

# --- native stand-in: libAudioGainCtrl (stubs/native/AudioGainCtrl.c), built for this machine
# into target/native, which the tests put on java.library.path for System.loadLibrary
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$target/native/libAudioGainCtrl.so" "$(dirname "$target")/stubs/native/AudioGainCtrl.c"

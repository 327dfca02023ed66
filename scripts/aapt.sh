#!/bin/bash
# Called by the pom: unpacks every AAR (one folder per artifact, its classes onto the class path), makes R (com.brarania.app and every AAR's package) and the resource package
# with Debian's aapt from src/main/res and the unpacked AARs, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
out=target
for scope in main test; do
    classes=$out/classes
    [ $scope = test ] && classes=$out/test-classes
    mkdir -p "$classes"
    for aar in $(cd "$out/aar-files/$scope" && find . -name '*.aar'); do
        dir="$out/aars/$scope/${aar%.aar}"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$out/aar-files/$scope/$aar" -d "$dir"
            [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
        fi
    done
done
args=()
packages=()
for manifest in $(find "$out/aars/main" -name AndroidManifest.xml | sort); do
    dir=$(dirname "$manifest")
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
done
mkdir -p "$out/generated-sources/r"
# Debian's aapt refuses non-ASCII asset names (欢迎.mp3 ...): the sounds are added to the package stored, by Python's
# zipfile, which flags the names as UTF-8 (Robolectric reads unflagged names as Latin-1 and cannot open them).
aapt package -f -m --auto-add-overlay -0 '' --ignore-assets '!.svn:!.git:.*:!CVS:*~:*.mp3' \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.brarania.app \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
(cd src/main && python3 -c "import sys, zipfile; z = zipfile.ZipFile(sys.argv[1], 'a'); [z.write(f) for f in sys.argv[2:]]; z.close()" ../../$out/resources.ap_ assets/*.mp3)
config="$out/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.brarania.app
EOF

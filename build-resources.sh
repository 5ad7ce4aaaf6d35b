#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes, or target/test-classes for the test-only ones) and makes R with Debian's aapt
# from src/main/res and the AARs' resources. Run by Maven in generate-sources.
set -e
cd "$(dirname "$0")"
top=$(pwd)
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r
resdirs=""
packages=""
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/$name"
    unzip -q -o "$aar" -d "$dir"
    case "$name" in
        monitor-*|espresso-*) classes=target/test-classes ;;
        *) classes=target/classes ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
        # aapt v1 reads ids only as <item type="id" name="x"/>
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        resdirs="$resdirs -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $resdirs \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/app.ap_ --extra-packages "${packages#:}"
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.zenvetec.colorcrazy
PROPS

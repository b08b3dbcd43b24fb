#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies left in target/aars,
# puts their classes on the class paths (target/classes, or target/test-classes for test scope),
# and makes R and the resource package with Debian's aapt. stubs/res comes first, so its server
# addresses win over src/main/res.
set -euo pipefail
T=target
res=() pkgs=()
for scope in compile test; do
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    mkdir -p "$out"
    for aar in "$T"/aars/"$scope"/*.aar; do
        [ -e "$aar" ] || continue
        d=$T/aar/$(basename "$aar" .aar)
        rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
        if unzip -l "$d/classes.jar" '*.class' > /dev/null 2>&1; then   # support-v4's has none
            unzip -qo "$d/classes.jar" -d "$out" '*.class'
        fi
        if [ "$scope" = compile ]; then
            [ -d "$d/res" ] && res+=(-S "$d/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
        fi
    done
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S stubs/res -S src/main/res "${res[@]}" -A src/main/assets \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
echo "android_resource_apk=$PWD/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
